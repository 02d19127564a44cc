/*
 * Shares one Boolean bus across the app, built on the first getBus call and then reused.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object HiddenChangedEventBusHolder {
    private val bus: Lazy<BookmarkEventBus<Boolean>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<Boolean> {
        return bus.value
    }
}
