/*
 * On each subscription it first calls prepare with the observer, then emits one value from
 * createValue. It calls neither onComplete nor onError itself.
 */
package rx.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class InitialValueObservable : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        prepare(observer)
        observer.onNext(createValue())
    }

    protected abstract fun prepare(observer: Observer<*>)

    protected abstract fun createValue(): Any
}
