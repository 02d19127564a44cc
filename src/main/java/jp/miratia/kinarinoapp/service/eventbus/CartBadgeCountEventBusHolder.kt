package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object CartBadgeCountEventBusHolder {
    // Backed by an explicitly created subject instead of the bus default
    private val cartBadgeCountBus: Lazy<BookmarkEventBus<Int>> =
        lazy { BookmarkEventBus(io.reactivex.rxjava3.subjects.BehaviorSubject.create()) }

    /**
     * Carries the cart's item count, as mall/top, the cart and the item screens report it.
     */
    fun getCartBadgeCountBus() = cartBadgeCountBus.value
}
