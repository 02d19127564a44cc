@file:JvmName("AlphaAdapters")

package app.common2

import android.view.View
import jp.miratia.component.core.util.DpConverter

/**
 * Binding adapters the generated bindings call as AlphaAdapters.setAlpha(view, value) and the like.
 */
fun setAlpha(view: View, alpha: Float) {
    view.alpha = alpha
}

/**
 * A null value reaches here unboxed as 0, which counts as not set and leaves the view's alpha.
 */
fun setAlphaIfSet(view: View, alpha: Float) {
    if (alpha > 0f) {
        view.alpha = alpha
    }
}

fun setWidth(view: View, widthPx: Int) {
    view.layoutParams = view.layoutParams?.apply { width = widthPx }
}

fun setWidthDp(view: View, widthDp: Float) {
    setWidth(view, DpConverter.dpToPx(view.context, widthDp))
}

fun setHeightDp(view: View, heightDp: Float) {
    val heightPx = DpConverter.dpToPx(view.context, heightDp)
    view.layoutParams = view.layoutParams?.apply { height = heightPx }
}
