/*
 * Keeps one pocket list update bus, typed Any, built on the first getter call and reused.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object MyPocketListUpdateEventBusHolder {
    private val myPocketListUpdateBus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getMyPocketListUpdateBus(): BookmarkEventBus<Any> {
        return myPocketListUpdateBus.value
    }
}
