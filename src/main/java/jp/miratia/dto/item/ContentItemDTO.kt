/*
 * Describes a keyed block of items decoded from JSON, with a ranking flag, a display count and a
 * more button.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json

import jp.miratia.dto.core.MoreButton

data class ContentItemDTO(
    val key: String,
    val contents: List<MallItemElementsDTO>,
    @Json(name = "is_ranking")
    val isRanking: Boolean,
    @Json(name = "display_count")
    val displayCount: Int,
    @Json(name = "more_button")
    val moreButton: MoreButton
)
