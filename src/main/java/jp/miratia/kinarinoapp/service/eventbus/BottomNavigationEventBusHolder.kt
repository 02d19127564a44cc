package jp.miratia.kinarinoapp.service.eventbus

object BottomNavigationEventBusHolder {
    enum class BottomNavigationTabType {
        Readings, Items, Other,
    }

    /**
     * Built on first access and then shared by every caller of this object.
     */
    val reselectBus: EventBus<Int> by lazy {
        EventBus()
    }
}
