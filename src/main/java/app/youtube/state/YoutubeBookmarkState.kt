/*
 * A closed set of bookmark states for a YouTube content item: two stateless markers, a loaded
 * snapshot with bookmark status, count and existMyPocket, and a change that carries a bookmark
 * event.
 */
package app.youtube.state

import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

sealed class YoutubeBookmarkState {
    object Initial: YoutubeBookmarkState()
    object Reset: YoutubeBookmarkState()

    data class Loaded(
        val dto: YoutubeContentListItemDTO,
        val isBookmarked: Boolean,
        val bookmarksCount: Int,
        val existMyPocket: Boolean,
    ) : YoutubeBookmarkState()

    data class ChangeBookmark(
        val change: BookmarkEvent.YoutubeContentEvent,
    ) : YoutubeBookmarkState()
}
