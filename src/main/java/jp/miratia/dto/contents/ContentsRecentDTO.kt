/*
 * Models one page of recent contents read from JSON through Moshi field names. The page holds a
 * list of mixed content items, user attributes, optional catalyst state and a last-page flag
 * exposed through InfiniteScrollingDTO. Each item is either one of four typed wrappers, each
 * carrying its own element DTO with an optional section and frame type, or the Undefined
 * singleton.
 */
package jp.miratia.dto.contents

import com.squareup.moshi.Json
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.magazine.MagazineElementsDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO

data class ContentsRecentDTO(
    val contents: List<Content>,
    @Json(name = "user_attributes") val userAttributes: UserAttributesDTO,
    val catalyst: CatalystTrackStateDTO?,
    @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {
    /**
     * Recomputed on each access, so an empty list reports false even when isLastPage is also
     * false.
     */
    override val hasContents: Boolean get() = contents.isNotEmpty()

    sealed class Content {
        // The JSON strings "large" and "medium" map to these constants, and a nullable frameType
        // allows the field to be absent.
        enum class FrameType {
            @Json(name = "large")
            Large,

            @Json(name = "medium")
            Medium
        }

        abstract val frameType: FrameType?

        abstract val section: Section?

        data class StoreLetter(
            val type: String,
            val content: StoreLetterDTO,
            override val section: Section?,
            @Json(name = "frame_type") override val frameType: FrameType?
        ) : Content()

        data class Magazine(
            val type: String,
            val content: MagazineElementsDTO,
            override val section: Section?,
            @Json(name = "frame_type") override val frameType: FrameType?
        ) : Content()

        data class Press(
            val type: String,
            val content: PressElementsDTO,
            override val section: Section?,
            @Json(name = "frame_type") override val frameType: FrameType?
        ) : Content()

        data class YoutubeContent(
            val type: String,
            val content: YoutubeContentElementsDTO,
            override val section: Section?,
            @Json(name = "frame_type") override val frameType: FrameType?
        ) : Content()

        // A single shared instance with no payload, whose frame type and section are always null.
        object Undefined : Content() {
            @Json(name = "frame_type")
            override val frameType: FrameType? = null

            override val section: Section? = null
        }

        // The title is required, while the label may be null.
        data class Section(
            val title: String,
            @Json(name = "label_text") val labelText: String?
        )
    }
}
