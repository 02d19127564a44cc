package state

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * The YouTube content screen's bookmark state: the content, once known, and its bookmark state.
 */
data class YoutubeContentViewState(
    val youtubeContentListItemDTO: YoutubeContentListItemDTO? = null,
    val bookmarkViewState: BookmarkViewState? = null
)
