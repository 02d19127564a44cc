/*
 * Holds one Moshi-parsed page of mall items, with a pickup genre section, an optional filter and
 * an optional result title, plus the paging flags required by InfiniteScrollingDTO.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MallItemsDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val items: List<MallItemDTO>,
    @Json(name = "pickup_genres_title")
    val pickupGenresTitle: String,
    @Json(name = "pickup_genres")
    val pickupGenres: List<GenreDTO>?,
    val filter: FilterDTO? = null,
    @Json(name = "search_result_title")
    val searchResultTitle: String? = null
): InfiniteScrollingDTO {
    /**
     * Only items count here, so a page that has pickup genres but zero items reports no contents.
     */
    override val hasContents: Boolean
        get() = items.isNotEmpty()
}
