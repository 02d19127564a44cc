package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.press.PressDTO
import java.io.Serializable

class PressDetailDTO {

    data class Press(
        private val userName: String
    ) : BookmarkStateDTO, PressDTO {

        /**
         * Part is sealed, so a when over it is exhaustive only if it handles Undefined, Tweet and
         * Youtube.
         */
        sealed class Part : Serializable {
            object Undefined : Part()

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
                val hasImage: Boolean get() = !images.isEmpty()

                /**
                 * This counts entries, not characters, so a list of empty Normal entries still
                 * counts as text.
                 */
                val hasText: Boolean get() = !tweetText.isEmpty()

                // A video counts only when it has a non-blank URL
                val hasVideo: Boolean get() = video != null && !video.url.isNullOrBlank()

                /**
                 * A tweet with no images and a blank video URL has no media, even though video is
                 * non-null.
                 */
                val hasMedia: Boolean get() = hasImage || hasVideo
            }

            data class Youtube(
                val url: String,
                val comment: String,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()
        }
    }
}
