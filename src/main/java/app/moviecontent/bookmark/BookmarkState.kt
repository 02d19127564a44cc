/*
 * Models a movie-content bookmark as idle, loading, loaded with a bookmark flag, a count and a
 * pocket flag, or carrying a single bookmark event change.
 */
package app.moviecontent.bookmark

import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

sealed class BookmarkState {
    data class OnLoaded(
        val dto: MovieContentListItemDTO,
        val isBookmarked: Boolean,
        val bookmarksCount: Int,
        val existMyPocket: Boolean
    ) : BookmarkState()

    object Idle : BookmarkState()
    object Loading : BookmarkState()

    data class ChangeBookmarkState(val change: BookmarkEvent.MovieContentEvent) : BookmarkState()
}
