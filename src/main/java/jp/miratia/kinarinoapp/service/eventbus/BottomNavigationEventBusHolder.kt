/*
 * Holds one shared, lazily created bus typed on Int, next to an enum of three tab types.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object BottomNavigationEventBusHolder {
    enum class BottomNavigationTabType {
        Readings, Items, Other,
    }

    val reselectBus: BookmarkEventBus<Int> by lazy {
        BookmarkEventBus()
    }
}
