@file:JvmName("LayoutAdapters")

package app.common2

import android.view.View
import jp.miratia.component.core.util.DpConverter

/**
 * A positive width is in dp; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are passed through as they are.
 */
fun setLayoutWidth(view: View, width: Int) {
    setWidth(view, if (width > 0) DpConverter.dpToPx(view.context, width.toFloat()) else width)
}
