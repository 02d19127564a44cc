package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object CartBadgeCountEventBusHolder {
    // Backed by an explicitly created subject instead of the bus default
    private val cartBadgeCountBus: Lazy<BookmarkEventBus<Pair<Int, Int>?>> =
        lazy { BookmarkEventBus(io.reactivex.rxjava3.subjects.BehaviorSubject.create()) }

    /**
     * Payload pair is nullable; subscribers must handle null emissions.
     */
    fun getCartBadgeCountBus() = cartBadgeCountBus.value
}
