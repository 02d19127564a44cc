package jp.miratia.dto.pressdetail

import android.graphics.Color
import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressDTO
import java.io.Serializable

class PressDetailDTO(
    private val catalyst: CatalystTrackStateDTO?
) {

    data class Press(
        private val id: Int,
        private val catalyst: CatalystTrackActionDTO?
    ) : BookmarkStateDTO, PressDTO {

        /**
         * Sealed, so an exhaustive when must also handle Undefined.
         */
        sealed class Part : Serializable {

            object Undefined : Part()

            data class Affiliate(
                val content: Content
            ) : Part() {

                sealed class Content {

                    data class Link(
                        val isExternalBrowser: Boolean,
                        val content: Part.Link
                    ) : Content()

                    data class Quote(
                        val isExternalBrowser: Boolean,
                        val content: Part.Quote
                    ) : Content()

                    object Undefined : Content()
                }
            }

            data class Button(
                val url: String,
                val text: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            data class Caption(
                val id: String,
                val caption: String,
                val size: Size,
                val cumulativeCharacterCount: Int
            ) : Part() {

                /**
                 * Moshi matches enum constants by exact, case-sensitive name, so an unlisted size
                 * fails parsing.
                 */
                enum class Size {
                    Large,
                    Medium,
                    Small
                }
            }

            /**
             * color must be hex digits without '#', six (RRGGBB) or eight (AARRGGBB); "ff0000"
             * gives 0xFFFF0000, and any other value makes colorId throw IllegalArgumentException.
             */
            data class Comment(
                @Json(name = "image_url")
                val imageUrl: String,
                val color: String,
                val body: List<DecoratableTextDTO.Rich>,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                // Parsed on each access from the hex value without its leading '#'
                val colorId: Int
                    get() = Color.parseColor("#$color")
            }
        }
    }
}
