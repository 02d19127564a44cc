package common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries a screen's actions from its action creator to the stores that observe one action type.
 * Actions sent while nobody listens are dropped.
 */
class Dispatcher {
    private val actions = PublishSubject.create<Any>()

    fun dispatch(action: Any) = actions.onNext(action)

    fun <T : Any> on(type: Class<T>): Observable<T> = actions.ofType(type)
}
