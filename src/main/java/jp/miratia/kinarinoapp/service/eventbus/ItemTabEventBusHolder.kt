/*
 * Exposes an RxJava BehaviorSubject directly; it is created lazily once and replays its latest
 * value to each new subscriber.
 */
package jp.miratia.kinarinoapp.service.eventbus

object ItemTabEventBusHolder {
    private val itemTabsPointDisplayBus: Lazy<io.reactivex.rxjava3.subjects.BehaviorSubject<Any>> =
        lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.create() }

    fun getItemTabsPointDisplayBus() = itemTabsPointDisplayBus.value
}
