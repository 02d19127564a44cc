package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressDTO

data class PressDetailDTO(
    /** CATALYST */
    val catalyst: CatalystTrackStateDTO,
) {

    /**
     * title and catalyst fulfil both BookmarkStateDTO and PressDTO; catalyst may be null.
     */
    class Press(
        override val title: String,
        override val catalyst: CatalystTrackActionDTO?,
    ) : BookmarkStateDTO, PressDTO {

        /**
         * Part is Serializable, so any field added to a subtype must be serializable too, or Java
         * serialization of that subtype fails at runtime. Adding a subtype makes every exhaustive
         * when over Part fail to compile until it handles the new case.
         */
        sealed class Part : Serializable {

            /** 食べログ */
            data class Tabelog(
                val url: String,
                val title: String,
                val category: String,
                val address: String,
                @Json(name = "business_hours") val businessHours: String,
                val holiday: String,
                @Json(name = "lunch_price") val lunchPrice: String,
                @Json(name = "dinner_price") val dinnerPrice: String,
                @Json(name = "icon_image_url") val iconImageUrl: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int,
            ) : Part()

            /** 目次 */
            data class TableOfContents(
                val title: String,
                @Json(name = "table_of_contents") val tableOfContents: List<Content>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int,
            ) : Part(), Serializable {

                // Top-level entries plus their direct children
                val allContentsCount: Int
                    get() = tableOfContents.asSequence().map { it.children.size + 1 }.sum()

                /**
                 * Children use the same type, so entries can nest to any depth, but
                 * allContentsCount counts only the first level of children. For example, entries
                 * with 3 and 0 children give (3+1)+(0+1)=5.
                 */
                data class Content(
                    @Json(name = "caption_id") val captionId: String,
                    val title: String,
                    val catalyst: CatalystTrackActionDTO?,
                    val children : List<Content>,
                ) : Serializable
            }

            /** 本文 */
            data class Text(
                val body : List<DecoratableTextDTO.Normal>,
                val size: Int,
                @Json(name = "is_bold") val isBold: Boolean,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int,
            ) : Part()
        }
    }
}
