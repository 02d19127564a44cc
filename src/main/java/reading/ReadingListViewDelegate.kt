package reading

import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Handles a tap on a reading row: the screen opens the content the row shows.
 */
interface ReadingListViewDelegate {
    fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState)
}
