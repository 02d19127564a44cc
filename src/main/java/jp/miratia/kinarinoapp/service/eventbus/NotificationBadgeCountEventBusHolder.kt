package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus
import io.reactivex.rxjava3.subjects.BehaviorSubject

object NotificationBadgeCountEventBusHolder {
    private val notificationBadgeCountBus = lazy {
        // Only this holder passes BehaviorSubject.create() into BookmarkEventBus; the others use its default.
        BookmarkEventBus(BehaviorSubject.create())
    }

    fun getBus() = notificationBadgeCountBus.value
}
