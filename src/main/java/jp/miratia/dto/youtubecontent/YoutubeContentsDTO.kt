package jp.miratia.dto.youtubecontent

/**
 * A titled list of YouTube contents, such as the related ones under a detail.
 */
data class YoutubeContentsDTO(
        val title: String,
        val contents: List<YoutubeContentListItemDTO>
)
