/*
 * Builds an Android Bundle from a string-keyed map by checking each value's runtime type and
 * calling the matching put method. Arrays, ArrayLists and SparseArrays go to private helpers that
 * choose a typed put from one sample element and cast the whole container to that element type.
 * Any value that matches no branch, including null, is left out of the Bundle without error.
 */
package app.binding.visibility

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

fun Map<String, Any?>.mapToBundle(): Bundle {
    val dataBundle = Bundle()
    // The first matching branch wins, so an object that is both Parcelable and Serializable is
    // stored with putParcelable.
    forEach { (key, value) ->
        when (value) {
            is IBinder -> dataBundle.putBinder(key, value)
            is Boolean -> dataBundle.putBoolean(key, value)
            is BooleanArray -> dataBundle.putBooleanArray(key, value)
            is Bundle -> dataBundle.putBundle(key, value)
            is Byte -> dataBundle.putByte(key, value)
            is ByteArray -> dataBundle.putByteArray(key, value)
            is Char -> dataBundle.putChar(key, value)
            is CharArray -> dataBundle.putCharArray(key, value)
            is CharSequence -> dataBundle.putCharSequence(key, value)
            is Double -> dataBundle.putDouble(key, value)
            is DoubleArray -> dataBundle.putDoubleArray(key, value)
            is Float -> dataBundle.putFloat(key, value)
            is FloatArray -> dataBundle.putFloatArray(key, value)
            is Int -> dataBundle.putInt(key, value)
            is IntArray -> dataBundle.putIntArray(key, value)
            is Long -> dataBundle.putLong(key, value)
            is LongArray -> dataBundle.putLongArray(key, value)
            is Parcelable -> dataBundle.putParcelable(key, value)
            is Serializable -> dataBundle.putSerializable(key, value)
            is Short -> dataBundle.putShort(key, value)
            is ShortArray -> dataBundle.putShortArray(key, value)
            is Size -> dataBundle.putSize(key, value)
            is SizeF -> dataBundle.putSizeF(key, value)
            is String -> dataBundle.putString(key, value)
            is Array<*> -> dataBundle.putArrayValue(key, value)
            is ArrayList<*> -> dataBundle.putListValue(key, value)
            is SparseArray<*> -> dataBundle.putSparseArrayValue(key, value)
        }
    }
    return dataBundle
}

/**
 * Only the first element decides the type, so an empty array stores nothing, and later elements
 * are not checked before the cast.
 */
private fun Bundle.putArrayValue(key: String, value: Array<out Any?>) {
    when (value.firstOrNull()) {
        is CharSequence -> {
            putCharSequenceArray(key, value as Array<CharSequence>)
        }
        is Parcelable -> {
            putParcelableArray(key, value as Array<Parcelable>)
        }
        is String -> {
            putStringArray(key, value as Array<String>)
        }
    }
}

/**
 * For example, arrayListOf(1, 2) has an Int first, so it goes to putIntegerArrayList; an empty
 * list stores nothing.
 */
private fun Bundle.putListValue(key: String, value: ArrayList<*>) {
    when (value.firstOrNull()) {
        is CharSequence -> {
            putCharSequenceArrayList(key, value as ArrayList<CharSequence>)
        }
        is Int -> {
            putIntegerArrayList(key, value as ArrayList<Int>)
        }
        is Parcelable -> {
            putParcelableArrayList(key, value as ArrayList<Parcelable>)
        }
        is String -> {
            putStringArrayList(key, value as ArrayList<String>)
        }
    }
}

private fun Bundle.putSparseArrayValue(key: String, value: SparseArray<*>) {
    when {
        // value[0] looks up key 0, not the first entry, so a non-empty SparseArray is stored only
        // when key 0 holds a Parcelable.
        value.size() > 0 && value[0] is Parcelable -> {
            putSparseParcelableArray(key, value as SparseArray<Parcelable>)
        }
    }
}
