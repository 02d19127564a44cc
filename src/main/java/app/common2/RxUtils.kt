package app.common2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Scheduler helpers for the app's streams: work runs on the io scheduler and results reach the
 * views on the main thread.
 */
object RxUtils {
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.applySchedulers()

    fun <T : Any> observeOnMain(observable: Observable<T>): Observable<T> =
        observable.observeOnMain()

    fun <T : Any> subscribeOnIo(observable: Observable<T>): Observable<T> =
        observable.subscribeOnIo()
}

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> =
    subscribeOn(Schedulers.io())

/**
 * A reactor's request step as the concat of its steps takes it: the request runs on the io scheduler
 * and its items, typed as the step's own stream, reach the views on the main thread.
 */
fun <T : Any> Observable<out T>.toStream(): Observable<T> = map<T> { it }.applySchedulers()

/**
 * Ends the stream quietly on an error instead of passing it on.
 */
fun <T : Any> Observable<T>.ignoreErrors(): Observable<T> = onErrorResumeNext { Observable.empty() }
