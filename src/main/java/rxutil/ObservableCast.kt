package rxutil

import io.reactivex.rxjava3.core.Observable

/**
 * The same stream, read as a stream of T. Every item it emits must already be a T; a stream that
 * emits nothing (as the bookmark requests do once their result is posted) fits any T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<*>.asObservable(): Observable<T> = this as Observable<T>
