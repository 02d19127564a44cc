/*
 * Shares one bus typed to ItemCouponsViewState, so the compiler rejects any other payload; it is
 * built on the first getBus call.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus
import jp.miratia.kinarinoapp.viewstate.item.coupons.ItemCouponsViewState

object ItemCouponsEventBusHolder {
    private val bus: Lazy<BookmarkEventBus<ItemCouponsViewState>> = lazy { BookmarkEventBus() }

    fun getBus(): BookmarkEventBus<ItemCouponsViewState> {
        return bus.value
    }
}
