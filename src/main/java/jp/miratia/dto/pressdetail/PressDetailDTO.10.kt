package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.press.PressDTO

class PressDetailDTO(
    val catalyst: CatalystTrackStateDTO?
) {
    class Press(
        val title: String,
        val catalyst: CatalystTrackActionDTO?
    ) : BookmarkStateDTO, PressDTO {
        /**
         * Java serialization of a part succeeds only if every field value is serializable too,
         * including catalyst and the items list.
         */
        sealed class Part : Serializable {
            data class Margin(
                val size: Int,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * cumulativeCharacterCount defaults to 0, so a link without that key still parses; the
             * other parts require the field.
             */
            data class Link(
                val url: String,
                val title: String,
                val description: String,
                val comment: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int = 0
            ) : Part() {
                /**
                 * An empty string counts as absent, because these fields are non-null.
                 */
                val existsUrl get() = url.isNotEmpty()
                val existsTitle get() = title.isNotEmpty()
                val existsDescription get() = description.isNotEmpty()
                val existsComment get() = comment.isNotEmpty()
                /**
                 * The title gets 4dp below it when a description or comment follows, and 10dp when
                 * neither does. For example, an empty description with a non-empty comment still
                 * gives 4.
                 */
                val titleMarginBottomDp get() = if (existsDescription || existsComment) 4 else 10
            }

            data class Movie(
                @Json(name = "video_url")
                val videoUrl: String,
                @Json(name = "image_url")
                val imageUrl: String,
                @Json(name = "aspect_ratio")
                val aspectRatio: Float,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            data class Item(
                @Json(name = "image_url")
                val imageUrl: String,
                val url: String,
                val name: String,
                @Json(name = "store_name")
                val storeName: String,
                val price: String,
                @Json(name = "catch_copy")
                val catchCopy: String,
                @Json(name = "sale_state_name")
                val saleStateName: String,
                @Json(name = "discount_rate")
                val discountRate: String,
                @Json(name = "preorder_state_name")
                val preorderStateName: String,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            data class Items(
                @Json(name = "display_layout")
                val displayLayout: DisplayLayout,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int,
                val items: List<MallItemDTO>
            ) : Part() {
                // Only "list" and "tile" map to a layout; Moshi's standard enum adapter rejects
                // any other string.
                enum class DisplayLayout {
                    @Json(name = "list")
                    List,

                    @Json(name = "tile")
                    Tile,
                }
            }
        }
    }
}
