/*
 * A genre with a title, an image URL and a search condition, read from snake_case JSON.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json

import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * catalyst is nullable here, unlike in FilterDTO.
 */
data class GenreDTO(
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "search_condition")
    val searchCondition: MallSearchItemsConditionDTO,
    val catalyst: CatalystTrackActionDTO?
)
