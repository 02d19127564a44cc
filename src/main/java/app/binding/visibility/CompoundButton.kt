/*
 * Forwards checked changes to the listener only when a touch came first; this replaces the
 * button's own touch and checked-change listeners.
 */
package app.binding.visibility

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

fun CompoundButton.setOnUserCheckedChangeListener(
    listener: CompoundButton.OnCheckedChangeListener
) {

    val isTouch = Ref.BooleanRef()
    setOnTouchListener { _, _ ->
        isTouch.element = true
        false
    }
    setOnCheckedChangeListener { buttonView, isChecked ->
        if (isTouch.element) {
            listener.onCheckedChanged(buttonView, isChecked)
        }
        // Reset so a later setChecked call is not forwarded.
        isTouch.element = false
    }
}
