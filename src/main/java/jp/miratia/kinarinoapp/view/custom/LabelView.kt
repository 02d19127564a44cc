/*
 * Builds a text label in code: white text on a solid background, with padding on the left and
 * right only.
 */
package jp.miratia.kinarinoapp.view.custom

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import jp.miratia.component.core.util.DpConverter

/**
 * ラベル：色付きの背景に白い文字。色は "#RRGGBB" の形で渡す
 */
class LabelView(
    context: Context,
    textSizeSp: Float,
    text: String,
    color: String,
    paddingDp: Int
) : AppCompatTextView(context) {
    init {
        // Converted from dp to pixels once and used for both horizontal sides.
        val padding = DpConverter.dpToPx(context, paddingDp)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        setTextColor(Color.WHITE)
        // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad color
        // makes the constructor fail.
        setBackgroundColor(Color.parseColor(color))
        setPadding(padding, 0, padding, 0)
        this.text = text
    }
}
