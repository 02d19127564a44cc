/*
 * Keeps one shared bus of plain strings, built on the first getBus call.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object WebViewShareContentEventBusHolder {
    private val bus = lazy {
        BookmarkEventBus<String>()
    }

    fun getBus() = bus.value
}
