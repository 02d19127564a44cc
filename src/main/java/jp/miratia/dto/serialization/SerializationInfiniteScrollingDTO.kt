/*
 * Models one page of an infinitely scrolled serialization detail through InfiniteScrollingDTO.
 * Each page holds an optional header detail, a mixed list of magazine, press and YouTube items,
 * user attributes and a last-page flag.
 */
package jp.miratia.dto.serialization

import com.squareup.moshi.Json
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.magazine.MagazineElementsDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO

data class SerializationInfiniteScrollingDTO(
    val detail: SerializationDetailDTO?,
    val contents: List<Content>,
    @Json(name = "user_attributes")
    val userAttributes: UserAttributesDTO,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * An empty page reports no contents even when isLastPage is false.
     */
    override val hasContents: Boolean
        get() = contents.isNotEmpty()

    /**
     * Each item keeps its raw type string beside the typed payload, and only Press also carries
     * released_date.
     */
    sealed class Content {
        data class Magazine(
            val type: String,
            val content: MagazineElementsDTO
        ) : Content()

        data class Press(
            val type: String,
            val content: PressElementsDTO,
            @Json(name = "released_date")
            val releasedDate: String?
        ) : Content()

        data class YoutubeContent(
            val type: String,
            val content: YoutubeContentElementsDTO
        ) : Content()

        object Undefined : Content()
    }

    companion object {
        /**
         * Builds an empty placeholder page with no detail, no items, five empty attribute lists
         * and isLastPage false.
         */
        fun create() = SerializationInfiniteScrollingDTO(
            detail = null,
            contents = emptyList(),
            userAttributes = UserAttributesDTO(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
            isLastPage = false
        )
    }
}
