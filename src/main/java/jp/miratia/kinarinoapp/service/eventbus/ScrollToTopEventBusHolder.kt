/*
 * Keeps one shared bus, built on the first getBus call, whose only event is a scroll-to-top
 * request.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object ScrollToTopEventBusHolder {
    private val bus = lazy {
        BookmarkEventBus<ScrollToTopEvent>()
    }

    fun getBus() = bus.value

    sealed class ScrollToTopEvent {
        object ScrollRequest : ScrollToTopEvent()
    }
}
