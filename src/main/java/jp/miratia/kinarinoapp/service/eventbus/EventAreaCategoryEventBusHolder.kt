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

    /**
     * The same bus under the name the events screen and its area picker use.
     */
    val instance: BookmarkEventBus<Unit>
        get() = selectAreaBus
}
