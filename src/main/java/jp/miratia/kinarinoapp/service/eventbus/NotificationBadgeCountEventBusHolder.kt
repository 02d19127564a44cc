package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus
import io.reactivex.rxjava3.subjects.a_2

object NotificationBadgeCountEventBusHolder {
    private val notificationBadgeCountBus = lazy {
        // Only this holder passes a_2.g() into BookmarkEventBus; the others use its default.
        BookmarkEventBus(a_2.g())
    }

    fun getBus() = notificationBadgeCountBus.value
}
