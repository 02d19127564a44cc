package extensions

import app.logging.AppLog
import io.reactivex.rxjava3.core.Observable

/**
 * A failed load is logged and ends the stream quietly, so a subscriber without an error handler
 * does not crash the app; the screen keeps what it had.
 */
fun <T : Any> Observable<T>.handleErrors(): Observable<T> =
    doOnError { AppLog.errorThrowable(it) }
        .onErrorResumeNext { Observable.empty() }
