/*
 * Sets the value only when it differs by equals, which skips observer notifications for equal
 * values.
 */
@file:JvmName("LiveDataExt")

package app.binding.visibility

import androidx.lifecycle.MutableLiveData

internal fun <T> MutableLiveData<T>.setValueIfChanged(newValue: T) {
    if (newValue != this.value) {
        this.value = newValue
    }
}
