/*
 * Converts between pixels and density-independent pixels using the display density, truncating
 * toward zero; at density 2.0, 25 px gives 12 dp.
 */
package jp.miratia.component.core.util

import android.content.Context

object DpConverter {

    fun pxToDp(context: Context, pixel: Number): Int {
        val density = context.resources.displayMetrics.density
        val pixelF: Float = pixel.toFloat()
        return (pixelF / density).toInt()
    }

    fun dpToPx(context: Context, dp: Number): Int {
        val density = context.resources.displayMetrics.density
        val dpF: Float = dp.toFloat()
        return (dpF * density).toInt()
    }
}
