package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.press.PressDTO

data class PressDetailDTO(
    val catalystParameters: Map<String, Any>
) {
    data class Press(
        val title: String
    ) : BookmarkStateDTO, PressDTO {

        /**
         * Every subclass must hold only serializable values to keep the Serializable contract. The
         * Map<String, Any> fields in Quote and Link serialize only if the runtime map and its
         * values do.
         */
        sealed class Part : Serializable {
            data class Text(
                val body: List<DecoratableTextDTO.Normal>,
                val size: Int,
                @Json(name = "is_bold") val isBold: Boolean,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * In Quote and Link, cumulativeCharacterCount defaults to 0, so a payload without that
             * key still parses. Text and Item give no default, so the key is required there.
             */
            data class Quote(
                val body: String,
                @Json(name = "source_text") val sourceText: String,
                val url: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int = 0
            ) : Part() {
                /**
                 * The fields are non-null, so a missing url shows up as "" rather than null.
                 */
                val existsUrl: Boolean
                    get() = url.isNotEmpty()
            }

            data class Link(
                val url: String,
                val title: String,
                val description: String,
                val comment: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int = 0
            ) : Part() {
                /**
                 * Only the empty string counts as absent; a string of spaces still counts as
                 * present.
                 */
                val existsTitle: Boolean
                    get() = title.isNotEmpty()
                val existsDescription: Boolean
                    get() = description.isNotEmpty()
                val existsComment: Boolean
                    get() = comment.isNotEmpty()
                val existsUrl: Boolean
                    get() = url.isNotEmpty()

                // Smaller margin under the title when a description or comment follows it
                val titleMarginBottomDp: Int
                    get() = if (existsDescription || existsComment) {
                        4
                    } else {
                        10
                    }
            }

            data class Item(
                @Json(name = "image_url") val imageUrl: String,
                val url: String,
                val name: String,
                @Json(name = "store_name") val storeName: String,
                val price: String,
                @Json(name = "catch_copy") val catchCopy: String,
                @Json(name = "sale_state_name") val saleStateName: String,
                @Json(name = "discount_rate") val discountRate: String,
                @Json(name = "preorder_state_name") val preorderStateName: String,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()
        }
    }
}
