package jp.miratia.dto.youtubecontent

import com.squareup.moshi.Json

import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

/**
 * Api Mapper DTO
 */
data class YoutubeContentDetailDTO(
        @Json(name = "list_item") val listItem: YoutubeContentListItemDTO,
        @Json(name = "body_contents") val bodyContents: List<DecoratableTextDTO.Rich>,
        @Json(name = "related_youtubes") val relatedYoutubes: YoutubeContentsDTO,
        val catalyst: CatalystTrackStateDTO
)
