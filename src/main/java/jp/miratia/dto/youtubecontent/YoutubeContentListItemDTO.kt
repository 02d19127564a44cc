package jp.miratia.dto.youtubecontent

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * One YouTube content in a list. Serializable, as it travels in an Intent extra, so every field
 * type must stay serializable too.
 */
data class YoutubeContentListItemDTO(
        val id: Int,
        val title: String,
        @Json(name = "bookmarks_count") override val bookmarksCount: Int,
        @Json(name = "is_bookmarked") override val isBookmarked: Boolean,
        @Json(name = "exist_my_pocket") override val existMyPocket: Boolean?,
        @Json(name = "released_date") val releasedDate: String,
        @Json(name = "released_date_with_status") val releasedDateWithStatus: String,
        val image: ImageDTO,
        @Json(name = "label_title") val labelTitle: String,
        @Json(name = "thumbnail_url") val thumbnailUrl: String,
        @Json(name = "youtube_url") val youtubeUrl: String,
        val ranking: String,
        val catalyst: CatalystTrackActionDTO?
) : BookmarkStateDTO, Serializable {

    // Label used in analytics names, like the movie contents' type names.
    val contentTypeName: String
        get() = "YouTube動画"
}
