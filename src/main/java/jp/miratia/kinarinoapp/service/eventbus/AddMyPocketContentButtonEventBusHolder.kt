/*
 * Keeps one shared bus of Event values, created on the first getBus call and reused after that, so
 * every sender and listener gets the same instance.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment

object AddMyPocketContentButtonEventBusHolder {
    private val bus: Lazy<BookmarkEventBus<Event>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<Event> {
        return bus.value
    }

    /**
     * Sealed, so a when over Event can cover every case: Hide carries nothing, and Show carries
     * the content DTO and whether a pocket exists.
     */
    sealed class Event {
        object Hide : Event()

        data class Show(
            val addMyPocketContentDTO: CalteFenBottomSheetFragment.AddMyPocketContentDTO,
            val isExistPocket: Boolean,
        ) : Event()
    }
}
