/*
 * Models one page of item search results decoded by Moshi, passing the server's last-page flag and
 * an item-based emptiness check to infinite scrolling.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.itemsearch

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.GenreDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

data class ItemSearchResultDTO(
    @Json(name = "pickup_genres") val pickupGenres: List<GenreDTO>?,
    @Json(name = "pickup_genres_title") val pickupGenresTitle: String,
    val items: List<MallItemDTO>,
    @Json(name = "total_count") val totalCount: String,
    @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * Only items count here, so a page with pickup genres but no items reads as empty.
     */
    override val hasContents: Boolean
        get() = items.isNotEmpty()

}
