package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object WebViewShareContentEventBusHolder {
    /**
     * Built lazily on first getBus(); one instance shared process-wide.
     */
    private val bus = lazy {
        BookmarkEventBus<Any>()
    }

    fun getBus() = bus.value
}
