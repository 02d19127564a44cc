/*
 * Sealed set of readings-list actions: one wraps a BookmarkEvent, the other wraps selected
 * my-pocket contents and is also a ReadingChange.
 */
package jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy

import change.ReadingChange
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents

sealed class ReadingsAction {
    data class Bookmark(val element: BookmarkEvent) : ReadingsAction()
    data class SelectedMyPocket(val contents: SelectedMyPocketContents) : ReadingsAction(), ReadingChange
}
