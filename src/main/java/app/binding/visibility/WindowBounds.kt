/*
 * Returns the window area a layout can use. From API 30 it shrinks the current window bounds by
 * the navigation bar and display cutout insets, whether or not the bars are visible. Older
 * versions report the default display size.
 */
@file:JvmName("WindowBounds")

package app.binding.visibility

import android.graphics.Rect
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager

internal fun WindowManager.getUsableWindowBounds(): Rect {
    val windowRect = if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
        val insets = currentWindowMetrics.windowInsets
            .getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
        currentWindowMetrics.bounds.apply {
            set(
                left + insets.left,
                top + insets.top,
                right - insets.right,
                bottom - insets.bottom
            )
        }
    } else {
        Rect().apply { defaultDisplay.getRectSize(this) }
    }
    return windowRect
}
