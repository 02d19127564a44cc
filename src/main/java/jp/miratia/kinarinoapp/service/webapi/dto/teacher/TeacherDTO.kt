/*
 * One page of movie contents with tracking state, decoded by Moshi, Java-serializable and paged
 * through InfiniteScrollingDTO.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.teacher

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.moviecontent.MovieContentWithCatalystTrackActionDTO

data class TeacherDTO(
    @Json(name = "movie_contents") val movieContents: List<MovieContentWithCatalystTrackActionDTO>,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO
) : Serializable, InfiniteScrollingDTO {

    /**
     * Only the movie list decides this; the catalyst state does not count.
     */
    override val hasContents: Boolean
        get() = movieContents.isNotEmpty()
}
