/*
 * Models one page of bookmarked readings, either as a flat list or grouped into titled sections,
 * with optional catalyst tracking state. Paging works through InfiniteScrollingDTO, by way of
 * isLastPage and the computed hasContents. Each reading is one variant of a sealed hierarchy, and
 * each variant wraps a single content DTO.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.SalonReadingDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO

data class BookmarkReadingsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val readings: List<ReadingDTO>,
    val sections: List<SectionDTO>,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    override val hasContents: Boolean
        get() {
            // A non-empty flat list is enough by itself. Otherwise a single non-empty section is
            // needed, so two titled sections with no readings still give false.
            return if (readings.isEmpty()) {
                sections.any { section -> section.readings.isNotEmpty() }
            } else {
                true
            }
        }

    data class SectionDTO(
        val title: String,
        val readings: List<ReadingDTO>
    )

    sealed class ReadingDTO {
        /**
         * analyticsParameters defaults to null when not supplied.
         */
        data class Magazine(
            val magazine: MagazineListItemDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        data class YoutubeContent(
            val youtubeContent: YoutubeContentListItemDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        data class MovieContent(
            val movieContent: MovieContentListItemDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        data class Press(
            val press: PressDTO,
            val analyticsParameters: Map<String, Any>? = null
        ) : ReadingDTO()

        /**
         * Unlike the other variants, Salon has no analyticsParameters.
         */
        data class Salon(
            val salon: SalonReadingDTO
        ) : ReadingDTO()

        object Undefined : ReadingDTO()
    }
}
