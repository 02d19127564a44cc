package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus
import kotlin.Unit

object EventAreaCategoryEventBusHolder {
    /**
     * Built lazily on first access; all subscribers share this one bus.
     */
    val selectAreaBus: BookmarkEventBus<Unit> by lazy {
        BookmarkEventBus()
    }
}
