package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressDTO

class PressDetailDTO (
    val catalyst: CatalystTrackStateDTO?
) {
    class Press(
        val title: String,
        val catalyst: CatalystTrackActionDTO?
    ): PressDTO, BookmarkStateDTO {
        sealed class Part : Serializable {
            class Affiliate (
                val content: Content
            ) : Part() {
                /**
                 * Sealed, so a `when` over Content must handle both AffiliateItem and Image.
                 */
                sealed class Content {
                    data class AffiliateItem(
                        val image: Image?,
                        val title: String,
                        val price: String,
                        val buttons: List<Button>
                    ) : Content() {
                        /**
                         * False when the payload has no image; callers check this rather than
                         * testing image for null themselves.
                         */
                        val displaysImage get() = image != null
                        /**
                         * An empty price string counts as no price, so "" hides the price while
                         * any other text shows it.
                         */
                        val existsPrice get() = price.isNotEmpty()

                        /**
                         * isAffiliate is nullable while isExternalBrowser is not, so a null
                         * affiliate flag decodes but a null browser flag does not.
                         */
                        data class Button(
                            val url: String,
                            val text: String,
                            val catalyst: CatalystTrackActionDTO?,
                            @Json(name = "is_external_browser")
                            val isExternalBrowser: Boolean,
                            @Json(name = "is_affiliate")
                            val isAffiliate: Boolean?
                        )

                        data class Image(
                            val url: String,
                            @Json(name = "linked_url")
                            val linkedUrl: String,
                            @Json(name = "is_affiliate")
                            val isAffiliate: Boolean?,
                            @Json(name = "aspect_ratio")
                            val aspectRatio: Float,
                            val source: Source,
                            val comment: String,
                            val catalyst: CatalystTrackActionDTO?
                        ) {
                            data class Source(
                                val text: String,
                                @Json(name = "linked_url")
                                val linkedUrl: String,
                                @Json(name = "is_affiliate")
                                val isAffiliate: Boolean?,
                                @Json(name = "alliance_image_url")
                                val allianceImageUrl: String,
                                @Json(name = "alliance_image_height")
                                val allianceImageHeight: Int,
                                @Json(name = "alliance_image_width")
                                val allianceImageWidth: Int,
                                val catalyst: CatalystTrackActionDTO?
                            ) {
                                /**
                                 * Prefixes the source label, so a text of "Foo" is shown as "出典:
                                 * Foo".
                                 */
                                val displayText get() = "出典: $text"
                            }
                        }
                    }
                    /**
                     * Wraps a Part.Image with its own isExternalBrowser flag, so the same image
                     * content can open either in an external browser or in the app.
                     */
                    data class Image(
                        val isExternalBrowser: Boolean,
                        val content: Part.Image
                    ) : Content()
                }
            }
        }
    }
}
