/*
 * A page of pocket items with a last-page flag, for infinite scrolling.
 */
package jp.miratia.dto.pocket

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class CalteFenDTO(
        val pockets: List<PocketListItemDTO>,
        @Json(name = "is_last_page") override val isLastPage: Boolean,
        val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    /**
     * Recomputed on each read; an empty page has no contents whatever isLastPage says.
     */
    override val hasContents: Boolean
        get() = pockets.isNotEmpty()
}
