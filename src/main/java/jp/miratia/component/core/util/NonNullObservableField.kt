/*
 * An ObservableField that needs a non-null initial value and returns get as non-null T, so callers
 * need no null checks.
 */
package jp.miratia.component.core.util

import androidx.databinding.ObservableField

@Suppress("UNCHECKED_CAST")
open class NonNullObservableField<T : Any>(value: T) : ObservableField<T>(value) {

    override fun get(): T {
        return super.get() as T
    }
}
