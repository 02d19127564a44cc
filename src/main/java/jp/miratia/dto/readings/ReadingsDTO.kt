/*
 * Models one page of a reading feed mapped from JSON with Moshi annotations: a last-page flag, a
 * mixed list of reading entries and optional tracking state. Each entry is one variant of a sealed
 * class wrapping a content item, an item search or an in-feed ad. Only some variants carry a
 * section header. The page counts as having contents when its list is not empty.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO

/**
 * The isLastPage and hasContents members satisfy InfiniteScrollingDTO, and isLastPage is read from
 * the JSON key "is_last_page".
 */
data class ReadingsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val readings: List<ReadingDTO>,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    /**
     * Because the class is sealed, a when over ReadingDTO can list every variant and need no else
     * branch.
     */
    sealed class ReadingDTO {
        abstract val section: Section?

        data class Press(
            val press: PressDTO,
            val catalyst: CatalystTrackActionDTO?,
            val elapsedTimeText: String,
            override val section: Section?,
            val releasedDate: String?
        ) : ReadingDTO()

        data class Magazine(
            val magazine: MagazineListItemDTO,
            val catalyst: CatalystTrackActionDTO?
        ) : ReadingDTO() {
            // Only Press and ObreLix take a section from their constructor; the other kinds fix
            // it to null.
            override val section: Section? = null
        }

        data class MovieContent(
            val movieContent: MovieContentListItemDTO,
            val catalyst: CatalystTrackActionDTO?
        ) : ReadingDTO() {
            override val section: Section? = null
        }
        data class YoutubeContent(
            val youtubeContent: YoutubeContentListItemDTO,
            val catalyst: CatalystTrackActionDTO?
        ) : ReadingDTO() {
            override val section: Section? = null
        }

        /**
         * This variant keeps its fields inline rather than wrapping another DTO;
         * analyticsParameters is nullable, so a missing map decodes to null.
         */
        data class ItemSearchContent(
            val title: String,
            @Json(name = "image_url") val imageUrl: String,
            @Json(name = "search_condition") val searchCondition: MallSearchItemsConditionDTO,
            @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>?
        ) : ReadingDTO() {
            override val section: Section? = null
        }

        /**
         * Infeed広告モデル。
         */
        data class ObreLix(
            val obreLix: ObreLixListItemDTO,
            override val section: Section?
        ) : ReadingDTO()

        /**
         * Undefined has no fields, so every use refers to the same single instance.
         */
        object Undefined : ReadingDTO() {
            override val section: Section? = null
        }

        /**
         * Holds a label text, from the JSON key "label_text", and a title, and both are non-null
         * whenever a Section exists.
         */
        data class Section(
            @Json(name = "label_text") val labelText: String,
            val title: String
        )
    }

    /**
     * For example, a last page whose readings list is empty reports false here even though
     * isLastPage is true.
     */
    override val hasContents: Boolean
        get() = readings.isNotEmpty()
}
