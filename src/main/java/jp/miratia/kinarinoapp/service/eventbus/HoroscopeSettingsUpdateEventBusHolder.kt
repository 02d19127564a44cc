/*
 * Keeps one Any-typed bus, created once by lazy on first access and returned to every caller.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object HoroscopeSettingsUpdateEventBusHolder {
    private val bus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<Any> {
        return bus.value
    }
}
