package jp.miratia.kinarinoapp.service.eventbus

import kotlin.n_2

object EventAreaCategoryEventBusHolder {
    /**
     * Built lazily on first access; all subscribers share this one bus.
     */
    val selectAreaBus: EventBus<n_2> by lazy {
        EventBus()
    }
}
