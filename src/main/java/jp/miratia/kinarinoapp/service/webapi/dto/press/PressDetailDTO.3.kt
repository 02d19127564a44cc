package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import java.io.Serializable

data class PressDetailDTO(
    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
) {
    data class Press(
        @Json(name = "catalyst") val catalyst: CatalystTrackActionDTO
    ) : BookmarkStateDTO, PressDTO {
        /**
         * Part is sealed, so an exhaustive `when` over parts covers every subclass declared here,
         * currently only Image.
         */
        sealed class Part : Serializable {
            /**
             * Keys missing from the JSON fall back to the Kotlin defaults: no catalyst parameters
             * and a character count of 0. The other non-null fields have no default, so each must
             * be present. A null itemInfo means the image carries no mall item.
             */
            data class Image(
                @Json(name = "image_url") val imageUrl: String,
                @Json(name = "image_width") val imageWidth: Float,
                @Json(name = "image_height") val imageHeight: Float,
                @Json(name = "is_image_linkable") val isImageLinkable: Boolean,
                val source: Source,
                val comment: String,
                val catalystParameters: Map<String, Any> = emptyMap(),
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int = 0,
                @Json(name = "remove_horizontal_margin") val removeHorizontalMargin: Boolean,
                @Json(name = "remove_vertical_margin") val removeVerticalMargin: Boolean,
                @Json(name = "item_info") val itemInfo: ItemInfoDTO?
            ) : Part() {
                /**
                 * An absent linked_url decodes as an empty string rather than null.
                 */
                data class Source(
                    @Json(name = "linked_url") val linkedUrl: String = "",
                    val text: String,
                    @Json(name = "alliance_image_url") val allianceImageUrl: String,
                    @Json(name = "alliance_image_height") val allianceImageHeight: Float,
                    @Json(name = "alliance_image_width") val allianceImageWidth: Float,
                    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
                )

                data class ItemInfoDTO(
                    val item: MallItemDTO,
                    val catalyst: CatalystTrackStateDTO
                )
            }
        }
    }
}
