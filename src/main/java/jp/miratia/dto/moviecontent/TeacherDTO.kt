/*
 * Holds one page of movie contents with a catalyst track state, and exposes paging flags through
 * InfiniteScrollingDTO.
 */
package jp.miratia.dto.moviecontent

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class TeacherDTO(
    @Json(name = "movie_contents")
    val movieContents: List<MovieContentWithCatalystTrackActionDTO>,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO
) : Serializable, InfiniteScrollingDTO {
    /**
     * Computed on each read, so an empty contents list means the page has nothing to show.
     */
    override val hasContents: Boolean
        get() = movieContents.isNotEmpty()
}
