/*
 * Models a topic detail page as Moshi decodes it: topic metadata, an ordered body of parts,
 * optional footer contents, and paging and tracking state. Body parts and footer contents are
 * sealed hierarchies, and each has an Undefined object case. Paging goes through
 * InfiniteScrollingDTO: isLastPage is read from JSON, while hasContents is computed.
 */
package jp.miratia.dto.topic

import com.squareup.moshi.Json

import jp.miratia.dto.core.CommonBodyParts
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.MallItemDTOWithCatalystTracAction

data class TopicDetailDTO(
    val type: TopicType,
    val topic: TopicDTO,
    val body: List<TopicBodyParts>,
    @Json(name = "footer_contents") val footerContents: List<FooterContent>?,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {

    sealed class TopicBodyParts {

        data class Text(
            val body: List<DecoratableTextDTO.Normal>,
            val size: Int,
            @Json(name = "is_bold") val isBold: Boolean
        ) : TopicBodyParts()

        data class CommonParts(val parts: CommonBodyParts) : TopicBodyParts()

        data class TopicItems(val layout: TopicItemsLayout, val contents: List<MallItemDTOWithCatalystTracAction>) : TopicBodyParts() {
            enum class TopicItemsLayout {
                @Json(name = "tile") Tile,
                @Json(name = "list") List
            }
        }

        /**
         * A case with no data, distinct from the text, common and item parts.
         */
        object Undefined : TopicBodyParts()
    }

    sealed class FooterContent {
        data class Section(val title: String) : FooterContent()
        /**
         * TopicsDTO also uses this type as its list element, so changes here affect both
         * responses.
         */
        data class TopicWithTrackActionDTO(
            val catalyst: CatalystTrackActionDTO?,
            val content: TopicDTO
        ) : FooterContent()

        object Undefined : FooterContent()
    }

    enum class TopicType {
        @Json(name = "rich") Rich,
        @Json(name = "normal") Normal
    }

    /**
     * Looks only at body, so a page with footer contents but no body parts still reports no
     * contents.
     */
    override val hasContents: Boolean
        get() = body.isNotEmpty()
}
