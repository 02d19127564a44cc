/*
 * A closed set of bookmark UI states: a done-button flag, a forwarded press event, or NoOp, which
 * carries nothing.
 */
package ui.state

import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

sealed class BookmarkState {
    data class ChangeDoneButtonState(
        val isDone: Boolean,
    ) : BookmarkState()

    data class ChangePressBookmarkState(
        val press: BookmarkEvent.PressEvent,
    ) : BookmarkState()

    object NoOp : BookmarkState()
}
