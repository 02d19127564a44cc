package eventbus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * An app-wide event bus. By default a subscriber sees only the events posted after it
 * subscribed; a holder that passes a BehaviorSubject also hands the latest event to new ones.
 */
class BookmarkEventBus<T : Any>(
    private val subject: Subject<T> = PublishSubject.create()
) {
    // The stream under the name the event area picker's listeners read.
    fun observe(): Observable<T> = asObservable()

    fun post(event: T) = subject.onNext(event)

    fun asObservable(): Observable<T> = subject.hide()

    val events: Observable<T> get() = asObservable()
}
