/*
 * Keeps two separate buses, one for the items tab and one for the contents tab. Each is built
 * lazily on its own getter's first call, so they are distinct instances.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object InfiniteScrollingTabsMoveToPageEventBusHolder {
    private val itemsTabBus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }
    private val contentsTabBus: Lazy<BookmarkEventBus<Any>> = lazy { BookmarkEventBus() }

    fun getItemsTabBus(): BookmarkEventBus<Any> {
        return itemsTabBus.value
    }

    fun getContentsTabBus(): BookmarkEventBus<Any> {
        return contentsTabBus.value
    }
}
