/*
 * Holds one page of bookmarked readings for infinite scrolling, with Moshi mapping the
 * is_last_page key to isLastPage. Readings come both as a top-level list and grouped into titled
 * sections, and both use the same sealed ReadingDTO variants. The hasContents override counts the
 * page as non-empty when either source holds at least one reading.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.bookmark

import com.squareup.moshi.Json

import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonReadingDTO

data class BookmarkReadingsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val readings: List<ReadingDTO>,
    val sections: List<SectionDTO>
) : InfiniteScrollingDTO {
    /**
     * Each variant wraps one content type, and every variant except Salon also carries optional
     * analytics parameters that default to null.
     */
    sealed class ReadingDTO {
        data class Press(val press: PressDTO, val analyticsParameters: Map<String, Any>? = null) :
            ReadingDTO()

        data class MovieContent(
            val movieContent: MovieContentListItemDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        data class Magazine(
            val magazine: MagazineListItemDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        data class Salon(val salon: SalonReadingDTO) : ReadingDTO()

        data class YoutubeContent(
            val youtubeContent: YoutubeContentListItemDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        /**
         * A singleton variant with no payload, unlike every other case.
         */
        object Undefined : ReadingDTO()
    }

    data class SectionDTO(
        val title: String,
        val readings: List<ReadingDTO>
    )

    // Contents exist if there are top-level readings or any section has readings.
    override val hasContents: Boolean
        get() = readings.isNotEmpty() || sections.any { it.readings.isNotEmpty() }
}
