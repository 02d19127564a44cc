package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.press.PressDTO

/**
 * Top-level payload for one press detail screen. Each property is non-null, so Moshi fails parsing
 * if catalyst, press or reactions is missing.
 */
class PressDetailDTO(
    val catalyst: CatalystTrackStateDTO,
    val press:Press,
    val reactions: Reactions
) {


    class Press(
        override val articleId: Int,
        override val articleUrl: String,
        override val shareUrl: String,
        override val shareComment: String,
        override val title: String,
        val blocks: List<Part>,
        val catalyst: CatalystTrackActionDTO,
        override val category: Category,
        override val uploadedAt: String,
    ) : BookmarkStateDTO, PressDTO

    //可変HTMLElement
    sealed class Part : Serializable {

        //画像
        data class Image(
            @Json(name = "image_url")
            val imageUrl: String,

            @Json(name = "image_width")
            val imageWidth: Float,
            @Json(name = "image_height")
            val imageHeight: Float,

            @Json(name = "is_image_linkable")
            val isImageLinkable: Boolean,
            val source: Source,
            val comment: String,
            val catalyst: CatalystTrackActionDTO?,
            @Json(name = "cumulative_character_count")
            val cumulativeCharacterCount: Int = 0,
            @Json(name = "remove_horizontal_margin")
            val removeHorizontalMargin:Boolean,
            @Json(name = "remove_vertical_margin")
            val removeVerticalMargin:Boolean,
            @Json(name = "item_info")
            val itemInfo: ItemInfoDTO?
        ) : Part() {

            /**
             * The product shown with an image. itemInfo is null when item_info is absent or null.
             */
            data class ItemInfoDTO(
                val item: MallItemDTO,
                val catalyst: CatalystTrackStateDTO
            )

            /**
             * Only linked_url may be omitted because it falls back to its default. The other
             * non-null fields are required.
             */
            data class Source(
                @Json(name = "linked_url")
                val linkedUrl: String = "",
                val text: String,
                @Json(name = "alliance_image_url")
                val allianceImageUrl: String,
                @Json(name = "alliance_image_height")
                val allianceImageHeight: Float,
                @Json(name = "alliance_image_width")
                val allianceImageWidth: Float,
                val catalyst: CatalystTrackActionDTO?
            )

        }

    }

}
