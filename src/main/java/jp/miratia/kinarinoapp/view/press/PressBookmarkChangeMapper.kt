/*
 * RxJava mapping function that wraps each press bookmark event, unchanged, in a
 * ChangePressBookmarkState view event.
 */
package jp.miratia.kinarinoapp.view.press

import app.event.ViewEvent
import io.reactivex.rxjava3.functions.Function
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

object PressBookmarkChangeMapper : Function<BookmarkEvent.PressEvent, ViewEvent> {

    override fun apply(event: BookmarkEvent.PressEvent): ViewEvent {

        return ViewEvent.ChangePressBookmarkState(event)
    }
}
