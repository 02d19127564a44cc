package reading

import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Handles taps on a reading row's bookmark button; a long press answers whether it was consumed.
 */
interface ReadingBookmarkButtonDelegate {
    fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState)

    fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean
}
