package jp.miratia.kinarinoapp.service.eventbus

import io.reactivex.rxjava3.subjects.BehaviorSubject
object SettingsLoadedEventBusHolder {
    private val bus = lazy {
        // Unlike the other holders, this exposes BehaviorSubject.g<Any>() directly, not a BookmarkEventBus.
        BehaviorSubject.g<Any>()
    }

    fun getBus() = bus.value
}
