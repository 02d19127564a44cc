package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.press.PressDTO

class PressDetailDTO(
    private val catalystParameters: Map<String, Any>
) {
    class Press (
            private val title: String
    ) : BookmarkStateDTO, PressDTO {

        abstract class Part : Serializable {
            class Affiliate(
                private val content: Content
            ) : Part() {
                /**
                 * Sealed, so a when over Content must cover Image, Quote and AffiliateItem.
                 */
                sealed class Content {
                    data class Image(
                        val isExternalBrowser: Boolean,
                        val content: Part.Image
                    ) : Content()

                    data class Quote(
                        val isExternalBrowser: Boolean,
                        val content: Part.Quote
                    ) : Content()

                    /**
                     * Image in this constructor is the nested AffiliateItem.Image, not the sibling
                     * Content.Image.
                     */
                    data class AffiliateItem(
                        val image: Image?,
                        val title: String,
                        val price: String,
                        val buttons: List<Button>
                    ) : Content() {
                        /**
                         * True whenever an image object is present, even if its url is empty.
                         */
                        val displaysImage: Boolean
                            get() = image != null

                        /**
                         * Only an empty string counts as no price; a blank string such as " "
                         * still reports a price.
                         */
                        val existsPrice: Boolean
                            get() = price.isNotEmpty()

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
                            @Json(name = "catalyst_parameters")
                            val catalystParameters: Map<String, Any>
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
                                @Json(name = "catalyst_parameters")
                                val catalystParameters: Map<String, Any>
                            ) {
                                /**
                                 * Prefixes the source text with a fixed label, e.g. text "Shop A"
                                 * gives "出典: Shop A".
                                 */
                                val displayText: String
                                    get() = "出典: $text"
                            }
                        }

                        data class Button(
                            val url: String,
                            val text: String,
                            @Json(name = "catalyst_parameters")
                            val catalystParameters: Map<String, Any>,
                            @Json(name = "is_external_browser")
                            val isExternalBrowser: Boolean,
                            @Json(name = "is_affiliate")
                            val isAffiliate: Boolean?
                        )
                    }
                }
            }
        }
    }
}
