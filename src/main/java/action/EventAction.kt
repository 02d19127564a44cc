package action

import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import navigation.Destination

/**
 * What the event screen asks of its reactor.
 */
sealed class EventAction {
    /** Loads the event's detail again, unless a request is running. */
    object Load : EventAction()
    object Share : EventAction()
    object RegisterCalendar : EventAction()
    data class Navigate(val destination: Destination) : EventAction()
    data class Bookmark(val readingViewState: ReadingListElementViewState, val bookmarkViewState: BookmarkViewState) : EventAction()
    data class Unbookmark(val readingViewState: ReadingListElementViewState, val bookmarkViewState: BookmarkViewState) : EventAction()
    /** A bookmark changed somewhere in the app; press rows read the latest change. */
    data class UpdatePressBookmarkState(val change: BookmarkEvent) : EventAction()
}
