package state

import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

/**
 * The event screen's state: the list item it was opened with (null when opened by id), the detail
 * once loaded, the loading state of the footer and the bookmark changes of the related presses.
 */
data class EventViewState(
    val listItem: EventListItemDTO?,
    val detail: EventDetailDTO? = null,
    val loading: LoadingViewState = LoadingViewState(),
    val pressBookmarkChanges: List<BookmarkEvent.PressEvent> = emptyList()
) {
    /**
     * The map row's title and place: the event's title names the map screen it opens.
     */
    data class MapState(val title: String, val place: String)

    /** The loaded event, or the list item until the detail arrives. */
    val title: String?
        get() = eventItem()?.title

    /** Calendar and share need the detail, so the menu shows once it is loaded. */
    val isMenuVisible: Boolean
        get() = detail != null

    fun eventItem(): EventListItemDTO? = detail?.event ?: listItem

    fun eventDetail(): EventDetailDTO? = detail

    fun loadingState(): LoadingViewState = loading

    fun bookmarkChanges(): List<BookmarkEvent.PressEvent> = pressBookmarkChanges

    fun mapState(): MapState = MapState(title.orEmpty(), detail?.calendar?.place.orEmpty())
}
