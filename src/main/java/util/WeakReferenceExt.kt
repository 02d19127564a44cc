package util

import java.lang.ref.WeakReference

/**
 * The referent, or null once it has been collected or when there is no reference at all.
 */
fun <T> WeakReference<T>?.safeGet(): T? = this?.get()
