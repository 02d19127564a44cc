package util

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.core.ResultWrapper

/**
 * Each value comes as Success, and a failure as one GenericError that ends the stream, so a
 * subscriber without an error handler is safe.
 */
fun <T : Any> Observable<T>.wrapResult(): Observable<ResultWrapper<T>> =
    map<ResultWrapper<T>> { ResultWrapper.Success(it) }
        .onErrorReturnItem(ResultWrapper.GenericError)
