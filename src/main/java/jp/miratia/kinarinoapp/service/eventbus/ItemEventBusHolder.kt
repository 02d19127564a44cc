/*
 * Keeps one Any-typed bus, built on the first getBus call and then shared.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object ItemEventBusHolder {
    private val bus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<Any> {
        return bus.value
    }
}
