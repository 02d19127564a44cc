/*
 * Keeps one reload bus, typed Any, built lazily on first access and shared after that.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object InfiniteScrollingReloadBusHolder {
    private val bus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<Any> {
        return bus.value
    }
}
