package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object ItemCouponsEventBusHolder {
    /**
     * Created lazily on first access; every caller receives this same bus.
     */
    private val bus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<Any> {
        return bus.value
    }
}
