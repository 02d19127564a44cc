/*
 * Models one page of a rich readings feed decoded by Moshi: a list of row objects, catalyst
 * parameters and a last-page flag served through InfiniteScrollingDTO. Each row pairs a RowType
 * with one Content variant that wraps a list-item DTO, plus optional analytics data.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.readings

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO

data class ReadingsRichDTO(
    val objects: List<Object>,
    @Json(name = "catalyst_parameters")
    val catalystParameters: Map<String, Any>,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * True once at least one row exists, whatever its type; an empty list gives false even when
     * isLastPage is false.
     */
    override val hasContents: Boolean
        get() = objects.isNotEmpty()

    /**
     * The Kotlin defaults of false and an empty map cover rows that leave out these fields.
     */
    data class Object(
        @Json(name = "row_type")
        val rowType: RowType,
        @Json(name = "is_instagram")
        val isInstagram: Boolean = false,
        @Json(name = "analytics_parameters")
        val analyticsParameters: Map<String, Any> = mapOf(),
        val content: Content
    ) {
        // Every payload variant reads its DTO from the same "object" key; Undefined carries no
        // payload.
        sealed class Content {
            data class Press(
                @Json(name = "object")
                val dto: PressListItemDTO
            ) : Content()

            data class MovieContent(
                @Json(name = "object")
                val dto: MovieContentListItemDTO
            ) : Content()

            data class Magazine(
                @Json(name = "object")
                val dto: MagazineListItemDTO
            ) : Content()

            data class ObreLix(
                @Json(name = "object")
                val dto: ObreLixListItemDTO
            ) : Content()

            data class ItemSearchContent(
                @Json(name = "object")
                val dto: ReadingsDTO.ReadingDTO.ItemSearchContent
            ) : Content()

            object Undefined : Content()
        }

        // With no @Json names, the row_type values must match these constant names exactly.
        enum class RowType {
            Large,
            Medium,
            Small,
            ObreLix,
            Undefined
        }
    }
}
