package common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries a screen's navigation actions from its action creator to the view that carries them out;
 * the view listens for the action type it handles. Actions sent while nobody listens are dropped.
 */
class Navigator {
    private val actions = PublishSubject.create<Any>()

    fun navigate(action: Any) = actions.onNext(action)

    fun <T : Any> on(type: Class<T>): Observable<T> = actions.ofType(type)
}
