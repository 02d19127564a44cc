/*
 * A titled filter that pairs an item search condition with a catalyst tracking action, decoded
 * from JSON.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json

import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class FilterDTO(
        val title: String,
        @Json(name = "search_condition")
        val searchCondition: MallSearchItemsConditionDTO,
        val catalyst: CatalystTrackActionDTO
)
