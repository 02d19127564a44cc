/*
 * Maps one YouTube content entry from the API response through Moshi, renaming snake_case keys
 * with @Json, and turns it into a YoutubeContentListItemDTO for list display. It implements
 * Serializable, so it can be passed where java.io.Serializable is required.
 */
package jp.miratia.dto.youtubecontent

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Api Response YoutubeContentDTOに対応するデータマッパーDTO
 */
data class YoutubeContentElementsDTO(
        val id: Int,
        val title: String,
        @Json(name = "bookmarks_count") val bookmarksCount: Int,
        @Json(name = "exist_my_pocket") val existMyPocket: Boolean?,
        @Json(name = "released_date") val releasedDate: String,
        @Json(name = "released_date_with_status") val releasedDateWithStatus: String,
        val image: ImageDTO,
        @Json(name = "label_title") val labelTitle: String,
        @Json(name = "thumbnail_url") val thumbnailUrl: String,
        @Json(name = "youtube_url") val youtubeUrl: String,
        val ranking: String,
        val catalyst: CatalystTrackActionDTO?
) : Serializable {

    /**
     * Copies each field unchanged into a list item and adds isBookmarked from the per-user
     * attribute, which becomes false when userAttribute is null.
     */
    fun toListItemDTO(userAttribute: UserAttributesDTO.Attribute?): YoutubeContentListItemDTO {
        // existMyPocket and catalyst stay nullable here, so a value the response leaves out passes
        // through as null.
        return YoutubeContentListItemDTO(
                id = id,
                title = title,
                bookmarksCount = bookmarksCount,
                isBookmarked = userAttribute?.isBookmarked ?: false,
                existMyPocket = existMyPocket,
                releasedDate = releasedDate,
                releasedDateWithStatus = releasedDateWithStatus,
                image = image,
                labelTitle = labelTitle,
                thumbnailUrl = thumbnailUrl,
                youtubeUrl = youtubeUrl,
                ranking = ranking,
                catalyst = catalyst
        )
    }
}
