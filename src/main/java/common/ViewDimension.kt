package common

import android.view.View
import jp.miratia.component.core.util.DpConverter

/**
 * Sets the view's width in dp, as a slide row sizes each card to a share of the display; the
 * height stays as the layout gives it.
 */
fun View.setDimension(widthDp: Float) {
    layoutParams = layoutParams.apply { width = DpConverter.dpToPx(context, widthDp) }
}
