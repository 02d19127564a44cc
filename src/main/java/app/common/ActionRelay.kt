package app.common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A relay that pushes values into a serialized subject and exposes them as a stream.
 */
class ActionRelay<T : Any>(
    subject: Subject<T> = PublishSubject.create()
) {

    /**
     * Serialized so that accept may be called from several threads while subscribers still receive
     * one value at a time.
     */
    private val subject: Subject<T> = subject.toSerialized()

    fun accept(value: T) {
        subject.onNext(value)
    }

    fun stream(): Observable<T> {
        return subject
    }
}
