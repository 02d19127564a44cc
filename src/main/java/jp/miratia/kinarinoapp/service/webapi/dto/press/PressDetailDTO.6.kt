package jp.miratia.kinarinoapp.service.webapi.dto.press

import android.graphics.Color
import androidx.annotation.ColorInt
import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.press.PressDTO

data class PressDetailDTO(
    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
) {

    data class Press(
        override val title: String,
        override val type: PressDTO.PressType
    ) : BookmarkStateDTO, PressDTO {

        /**
         * Because Part is sealed, an exhaustive when over it must be updated whenever a subclass
         * is added.
         */
        sealed class Part : Serializable {
            data class Comment(
                @Json(name = "image_url") val imageUrl: String,
                val color: String,
                val body: List<DecoratableTextDTO.Rich>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {
                /**
                 * Parses on every read and prepends "#", so color must be hex without the prefix,
                 * such as "ff0000" or "80ff0000". Anything else makes Color.parseColor throw
                 * IllegalArgumentException.
                 */
                @ColorInt
                val colorId: Int
                    get() = Color.parseColor("#$color")
            }

            /**
             * Worked example for allContentsCount: entries with 3 and 0 children give (3+1)+(0+1)
             * = 5. Grandchildren are not counted, and an empty list gives 0.
             */
            data class TableOfContents(
                val title: String,
                @Json(name = "table_of_contents") val tableOfContents: List<Content>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {
                // Each entry counts itself plus its direct children
                val allContentsCount: Int
                    get() = tableOfContents
                        .asSequence()
                        .map { content -> content.children.size + 1 }
                        .sum()

                /**
                 * Content can nest through children to any depth, but allContentsCount reads only
                 * one level.
                 */
                data class Content(
                    @Json(name = "caption_id") val captionId: String,
                    val title: String,
                    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                    val children: List<Content>
                ) : Serializable
            }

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
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            data class Affiliate(
                val type: String,
                val content: Content,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {
                sealed class Content {
                    data class Link(
                        val isExternalBrowser: Boolean,
                        val content: Part.Link
                    ) : Content()
                }
            }
        }
    }
}
