package jp.miratia.kinarinoapp.service.eventbus

import kotlin.Unit
object EventAreaCategoryEventBusHolder {
    /**
     * Built lazily on first access; all subscribers share this one bus.
     */
    val selectAreaBus: EventBus<Unit> by lazy {
        EventBus()
    }
}
