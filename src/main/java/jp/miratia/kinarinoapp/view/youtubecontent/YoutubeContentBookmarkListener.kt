package jp.miratia.kinarinoapp.view.youtubecontent

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Receives a tap on a YouTube content row, with the row's bookmark state and its tracking action.
 */
interface YoutubeContentBookmarkListener {
    fun onBookmarkAction(
        youtubeContent: YoutubeContentListItemDTO,
        bookmarkViewState: BookmarkViewState,
        catalystTrackAction: CatalystTrackActionDTO?
    )
}
