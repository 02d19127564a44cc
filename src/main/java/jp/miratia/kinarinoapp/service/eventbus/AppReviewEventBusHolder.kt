/*
 * Keeps one modal text bus, typed Any and built on the first getModalTextBus call.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object AppReviewEventBusHolder {
    private val modalTextBus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getModalTextBus(): BookmarkEventBus<Any> {
        return modalTextBus.value
    }
}
