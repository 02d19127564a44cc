/*
 * Holds one page of a mixed reading feed for infinite scrolling, with its isLastPage flag read
 * from the "is_last_page" JSON key. Each entry is one case of a sealed hierarchy, so a consumer
 * can handle every kind in an exhaustive when, and hasContents reports whether the page holds any
 * entries.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.readings

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO

data class ReadingsDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val readings: List<ReadingDTO>,
) : InfiniteScrollingDTO {
    /**
     * Every variant exposes a nullable section, but only Press and ObreLix take one in their
     * constructor; the rest fix it to null.
     */
    sealed class ReadingDTO {
        /**
         * Callers can read section from any entry without casting on its kind.
         */
        abstract val section: Section?

        data class Press(
            val press: PressDTO,
            val analyticsParameters: Map<String, Any>? = null,
            val elapsedTimeText: String,
            override val section: Section?,
        ) : ReadingDTO()

        data class MovieContent(
            val movieContent: MovieContentListItemDTO,
            val analyticsParameters: Map<String, Any>? = null,
        ) : ReadingDTO() {
            override val section: Section? = null
        }

        data class Magazine(
            val magazine: MagazineListItemDTO,
            val analyticsParameters: Map<String, Any>? = null,
        ) : ReadingDTO() {
            override val section: Section? = null
        }

        data class ObreLix(
            val obreLix: ObreLixListItemDTO,
            override val section: Section?,
        ) : ReadingDTO()

        data class ItemSearchContent(
            val title: String,
            @Json(name = "image_url") val imageUrl: String,
            @Json(name = "search_condition")
            val searchCondition: MallSearchItemsConditionDTO,
            @Json(name = "analytics_parameters")
            val analyticsParameters: Map<String, Any>?,
        ) : ReadingDTO() {
            override val section: Section? = null
        }

        /**
         * A single shared instance with no payload.
         */
        object Undefined : ReadingDTO() {
            override val section: Section? = null
        }

        /**
         * Both fields are non-null, and labelText is read from "label_text".
         */
        data class Section(
            @Json(name = "label_text") val labelText: String,
            val title: String,
        )
    }

    /**
     * This is false for an empty readings list even when isLastPage is false.
     */
    override val hasContents get() = readings.isNotEmpty()
}
