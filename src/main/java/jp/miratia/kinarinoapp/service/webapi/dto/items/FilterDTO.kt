/*
 * Carries one filter's title, its item search condition (JSON key search_condition) and catalyst
 * tracking data, read by Moshi.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO

data class FilterDTO(
    val title: String,
    @Json(name = "search_condition")
    val searchCondition: MallSearchItemsConditionDTO,
    val catalyst: CatalystTrackActionDTO
)
