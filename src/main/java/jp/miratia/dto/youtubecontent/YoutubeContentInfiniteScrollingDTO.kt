/*
 * Holds a titled page of YouTube list items with an optional detail, and reports paging state
 * through InfiniteScrollingDTO.
 */
package jp.miratia.dto.youtubecontent

import com.squareup.moshi.Json

import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * Api Mapper DTO
 */
data class YoutubeContentInfiniteScrollingDTO(
        val detail: YoutubeContentDetailDTO?,
        val title: String,
        val contents: List<YoutubeContentListItemDTO>,
        @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * False for the empty instance from create().
     */
    override val hasContents: Boolean
        get() = contents.isNotEmpty()

    companion object {

        // Builds an empty placeholder with no detail, a blank title and no contents; isLastPage is
        // false, so it does not report the end of the list.
        fun create(): YoutubeContentInfiniteScrollingDTO {
            return YoutubeContentInfiniteScrollingDTO(
                    detail = null,
                    title = "",
                    contents = emptyList(),
                    isLastPage = false
            )
        }

    }
}
