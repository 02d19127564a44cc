/*
 * Holds one page of movie items for infinite scrolling. isLastPage comes from JSON, hasContents is
 * false for an empty list, and catalyst may be null.
 */
package jp.miratia.dto.moviecontent

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MovieContentsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    @Json(name = "movie_contents") val movieContents: List<MovieContentListItemDTO>,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {

    override val hasContents get() = movieContents.isNotEmpty()
}
