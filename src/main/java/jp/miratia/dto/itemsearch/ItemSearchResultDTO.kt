/*
 * Holds one page of item search results mapped from JSON by Moshi, and reports to the
 * InfiniteScrollingDTO contract whether the page is last and has content.
 */
package jp.miratia.dto.itemsearch

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO

data class ItemSearchResultDTO(
    @Json(name = "pickup_genres") val pickupGenres: List<GenreDTO>?,
    @Json(name = "pickup_genres_title") val pickupGenresTitle: String,
    val items: List<MallItemDTO>,
    @Json(name = "total_count") val totalCount: String,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    /**
     * A page with pickup genres but no items still counts as empty.
     */
    override val hasContents: Boolean
        get() = items.isNotEmpty()
}
