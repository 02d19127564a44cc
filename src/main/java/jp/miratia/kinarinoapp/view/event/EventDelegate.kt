package jp.miratia.kinarinoapp.view.event

import app.link.LinkItemDelegate
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import reading.ReadingBookmarkButtonDelegate
import reading.ReadingListViewDelegate

/**
 * What the event rows call: calendar and share buttons (with the area tapped), the map, links and
 * the related presses' rows and bookmark buttons.
 */
interface EventDelegate : LinkItemDelegate, ReadingBookmarkButtonDelegate, ReadingListViewDelegate {

    fun onCalendarTap(tapArea: String)

    fun onShareTap(tapArea: String)

    fun onMapTap(title: String, mapDTO: EventDetailDTO.Map)

    fun onUrlTap(url: String, trackActionDTO: CatalystTrackActionDTO?)

    fun onReadingListAction(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState)

    // The link and press rows call these forms; each hands on to the handler it matches.
    override fun openLink(url: String, catalyst: CatalystTrackActionDTO?) = onUrlTap(url, catalyst)

    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) =
        onReadingListAction(readingViewState, bookmarkViewState)
}
