/*
 * Shows one toast at a time per holder. Each call cancels the previous toast if it is still
 * referenced, then keeps only a weak reference to the new one, so the holder does not keep it
 * alive.
 */
package jp.miratia.component.core.util

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

class ToastHolder {
    private var pendingToast: WeakReference<Toast?>? = null

    fun showToast(
        context: Context,
        textRes: Int,
        length: Int
    ) {
        pendingToast?.get()?.cancel()
        val toast = Toast.makeText(context, textRes, length)
        pendingToast = WeakReference(toast)
        toast.show()
    }

    fun showToastText(
        context: Context,
        text: String,
        length: Int
    ) {
        pendingToast?.get()?.cancel()
        val toast = Toast.makeText(context, text, length)
        pendingToast = WeakReference(toast)
        toast.show()
    }
}
