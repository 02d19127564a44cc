package app.common

import app.event.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A relay that pushes values into a serialized subject and exposes them as a stream.
 */
class ActionRelay(
    subject: Subject<AppEvent> = PublishSubject.create()
) {

    /**
     * Serialized so that accept may be called from several threads while subscribers still receive
     * one value at a time.
     */
    private val subject: Subject<AppEvent> = subject.toSerialized()

    fun accept(value: AppEvent) {
        subject.onNext(value)
    }

    fun stream(): Observable<AppEvent> {
        return subject
    }
}
