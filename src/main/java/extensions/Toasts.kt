package extensions

import android.content.Context
import app.binding.visibility.showShortToast

/**
 * A short toast in the shared slot, so a new message replaces the one still showing.
 */
fun Context.showToast(message: String) = showShortToast(message)

@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)
