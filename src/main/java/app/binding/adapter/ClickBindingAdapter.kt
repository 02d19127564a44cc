@file:JvmName("ClickBindingAdapter")

package app.binding.adapter

import android.view.View

/**
 * Attaches the listener only while the row may be tapped. A row that may not drops the listener
 * and stops being clickable, so it gives no touch feedback either.
 */
fun setClickable(view: View, listener: View.OnClickListener?, clickable: Boolean) {
    if (clickable) {
        view.setOnClickListener(listener)
    } else {
        view.setOnClickListener(null)
        view.isClickable = false
    }
}

fun setOnClick(view: View, listener: View.OnClickListener?, clickable: Boolean) =
    setClickable(view, listener, clickable)

fun setClickListener(view: View, listener: View.OnClickListener?, clickable: Boolean) =
    setClickable(view, listener, clickable)

fun setEnabledClickListener(view: View, listener: View.OnClickListener?, enabled: Boolean) =
    setClickable(view, listener, enabled)
