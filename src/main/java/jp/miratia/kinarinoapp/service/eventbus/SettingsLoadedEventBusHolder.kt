package jp.miratia.kinarinoapp.service.eventbus

import io.reactivex.rxjava3.subjects.a_2

object SettingsLoadedEventBusHolder {
    private val bus = lazy {
        // Unlike the other holders, this exposes a_2.g<Any>() directly, not a BookmarkEventBus.
        a_2.g<Any>()
    }

    fun getBus() = bus.value
}
