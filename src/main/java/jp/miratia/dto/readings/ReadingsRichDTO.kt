/*
 * Describes one page of readings decoded with Moshi: the rows, page-level catalyst state and a
 * last-page flag. Each row pairs a layout type and optional catalyst action with one content
 * variant, and every variant with a payload reads it from the JSON key "object". The page feeds
 * infinite scrolling through isLastPage and hasContents.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressListItemDTO

data class ReadingsRichDTO(
    val objects: List<Object>,
    val catalyst: CatalystTrackStateDTO?,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean
) : InfiniteScrollingDTO {
    data class Object(
        @Json(name = "row_type")
        val rowType: RowType,
        @Json(name = "is_instagram")
        val isInstagram: Boolean = false,
        val catalyst: CatalystTrackActionDTO?,
        val content: Content
    ) {
        sealed class Content {
            data class Magazine(@Json(name = "object") val dto: MagazineListItemDTO) : Content()

            data class Press(@Json(name = "object") val dto: PressListItemDTO) : Content()

            data class MovieContent(@Json(name = "object") val dto: MovieContentListItemDTO) : Content()

            data class ItemSearchContent(@Json(name = "object") val dto: ReadingsDTO.ReadingDTO.ItemSearchContent) :
                Content()

            data class ObreLix(@Json(name = "object") val dto: ObreLixListItemDTO) : Content()

            /**
             * Carries no payload, unlike every other variant.
             */
            object Undefined : Content()
        }

        enum class RowType {
            Large,
            Medium,
            Small,
            ObreLix,
            Undefined
        }
    }

    /**
     * True whenever at least one row exists, independent of isLastPage, so a last page can still
     * have contents.
     */
    override val hasContents: Boolean
        get() = objects.isNotEmpty()
}
