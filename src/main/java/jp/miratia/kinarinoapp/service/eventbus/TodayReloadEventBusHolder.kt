/*
 * Keeps one shared bus, built on the first getBus call, carrying three stateless requests: reload,
 * refresh and clear.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object TodayReloadEventBusHolder {
    private val bus = lazy {
        BookmarkEventBus<TodayReloadEvent>()
    }

    fun getBus() = bus.value

    sealed class TodayReloadEvent {
        object ReloadRequest : TodayReloadEvent()
        object RefreshRequest : TodayReloadEvent()
        object ClearRequest : TodayReloadEvent()
    }
}
