package app.common2

import java.lang.ref.WeakReference

/**
 * Reads a weak reference that may itself be missing; null once the referent is gone.
 */
object WeakReferenceUtil {
    operator fun <T> get(ref: WeakReference<T>?): T? = ref?.get()

    fun <T> getOrNull(ref: WeakReference<T>?): T? = ref?.get()
}

fun <T> WeakReference<T>.getOrNull(): T? = get()

/** The same read under the name the list controllers import (weakref/reference/extension.unwrap). */
fun <T> WeakReference<T>.unwrap(): T? = get()
