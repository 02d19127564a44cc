/*
 * One page of mall items decoded by Moshi, whose Json annotations map snake_case keys, alongside
 * optional genres, banner, filter, store and catalyst state; the infinite-scrolling contract reads
 * its last-page flag and content check.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json

import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.store.MallStoreDTO

data class MallItemsDTO(
    @param:Json(name = "is_last_page") override val isLastPage: Boolean,
    val items: List<MallItemDTO>,
    @param:Json(name = "pickup_genres_title") val pickupGenresTitle: String,
    @param:Json(name = "pickup_genres") val pickupGenres: List<GenreDTO>?,
    val banner: WebViewBannerDTO?,
    val filter: FilterDTO?,
    @param:Json(name = "search_result_title") val searchResultTitle: String?,
    val store: MallStoreDTO?,
    @param:Json(name = "section_title") val sectionTitle: String?,
    val catalyst: CatalystTrackStateDTO?,
) : InfiniteScrollingDTO {

    /**
     * Counts only items, so a page with just a banner or genres reports no contents.
     */
    override val hasContents: Boolean
        get() = items.isNotEmpty()
}
