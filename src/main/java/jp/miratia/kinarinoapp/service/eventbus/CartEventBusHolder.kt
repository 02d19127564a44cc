/*
 * Keeps one reload bus, built on the first getReloadBus call; its Any type accepts any object.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object CartEventBusHolder {
    private val reloadBus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getReloadBus(): BookmarkEventBus<Any> {
        return reloadBus.value
    }
}
