package jp.miratia.kinarinoapp.service.eventbus

import io.reactivex.rxjava3.subjects.BehaviorSubject

object SettingsLoadedEventBusHolder {
    private val bus = lazy {
        // Unlike the other holders, this exposes BehaviorSubject.create<Any>() directly, not a BookmarkEventBus.
        BehaviorSubject.create<Any>()
    }

    fun getBus() = bus.value
}
