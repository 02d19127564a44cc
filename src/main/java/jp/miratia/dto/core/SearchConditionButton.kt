/*
 * Moshi-mapped button pairing a title with a search_condition and an optional catalyst payload.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class SearchConditionButton(
    val title: String,
    @Json(name = "search_condition")
    val searchCondition: MallSearchItemsConditionDTO,
    val catalyst: CatalystTrackActionDTO?
)
