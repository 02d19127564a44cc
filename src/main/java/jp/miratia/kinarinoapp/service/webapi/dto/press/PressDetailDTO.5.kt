package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO
import java.io.Serializable
import java.time.LocalDateTime

/**
 * プレスの詳細情報
 */
data class PressDetailDTO(
    val press: Press,

    @Json(name = "catalyst_parameters")
    val catalystParameters: Map<String, Any>
) {

    /**
     * Serves as both PressDTO and BookmarkStateDTO through its override properties. createdAt
     * needs a LocalDateTime adapter registered with Moshi, which has none built in.
     */
    data class Press(
        val uuid: String,

        @Json(name = "avatar_id")
        override val avatarId: String,

        @Json(name = "user_name")
        val userName: String,

        val title: String,

        @Json(name = "created_at")
        val createdAt: LocalDateTime,

        @Json(name = "private")
        override val isPrivate: Boolean,

        val editable: Boolean,

        val part: List<Part>,

        @Json(name = "total_character_count")
        val totalCharacterCount: Int,

        @Json(name = "press_link_to")
        override val pressLinkTo: List<PressListItemDTO>,

        @Json(name = "tag_names")
        val tagNames: List<String>,

        @Json(name = "thumbnail_url")
        val thumbnailUrl: String,

        @Json(name = "thumbnail_matcher_url")
        val thumbnailMatcherUrl: String?,

        @Json(name = "thumbnail_aspect_ratio")
        val thumbnailAspectRatio: Float?,

        // ブックマーク数
        @Json(name = "bookmark_count")
        override val bookmarkCount: Int,

        // ブックマーク済みか
        @Json(name = "has_bookmarked")
        override val hasBookmarked: Boolean
    ) : PressDTO, BookmarkStateDTO {

        // サムネイル画像が存在するか
        val hasThumbnail: Boolean
            get() = thumbnailUrl.isNotBlank()

        /**
         * Sealed so every block type is one of the subtypes below, and Serializable so each
         * subtype is too; Java serialization of a part still needs every field value to be
         * serializable. Each subtype carries its own cumulativeCharacterCount.
         */
        sealed class Part : Serializable {

            // A video that is null or has a blank url counts as no video, so hasMedia can be true
            // from images alone.
            data class Tweet(
                @Json(name = "tweet_link")
                val tweetLink: String,

                @Json(name = "user_link")
                val userLink: String,

                @Json(name = "user_screen_name")
                val userScreenName: String,

                @Json(name = "user_name")
                val userName: String,

                @Json(name = "user_icon_url")
                val userIconUrl: String,

                @Json(name = "is_verified_user")
                val isVerifiedUser: Boolean,

                @Json(name = "tweet_text")
                val tweetText: List<DecoratableTextDTO.Normal>,

                @Json(name = "tweet_date_string")
                val tweetDateString: String,

                val images: List<ImageDTO>,

                val video: VideoDTO?,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                // メディアが存在するか
                val hasMedia: Boolean
                    get() = hasImage || hasVideo

                // 画像が存在するか
                val hasImage: Boolean
                    get() = images.isNotEmpty()

                // ビデオが存在するか
                val hasVideo: Boolean
                    get() = video?.url?.isNotBlank() == true

                // テキストが存在するか
                val hasText: Boolean
                    get() = tweetText.isNotEmpty()
            }

            data class Youtube(
                val url: String,
                val comment: String,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            // The linked press uses the same item type as the entries of pressLinkTo.
            data class PressLink(
                val press: PressListItemDTO,
                val comment: String,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            // Its catalystParameters belong to this part and are separate from the top-level map.
            // aspectRatio is non-null here, unlike thumbnailAspectRatio on Press.
            data class Movie(
                @Json(name = "video_url")
                val videoUrl: String,

                @Json(name = "image_url")
                val imageUrl: String,

                @Json(name = "aspect_ratio")
                val aspectRatio: Float,

                @Json(name = "catalyst_parameters")
                val catalystParameters: Map<String, Any>,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            // Holds no text but still carries a cumulative count like the other parts.
            data class Margin(
                val size: Int,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()
        }
    }
}
