/*
 * Draws a clickable stretch of text in a fixed color, optionally underlined and bold, and reports
 * taps to a listener. It adds no behavior beyond the standard ClickableSpan hooks.
 */
package app.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import span.ISpan

class LinkSpan(
    private val color: Int,
    private val listener: Listener,
    private val underlined: Boolean = false,
    private val bold: Boolean = false,
) : ClickableSpan(), ISpan {

    interface Listener {
        fun onLinkClick()
    }

    /**
     * Implements the ISpan property; nothing in this class reads it when drawing.
     */
    override var isPressed: Boolean = false

    override fun onClick(widget: View) {
        listener.onLinkClick()
    }

    /**
     * The base class sets the usual link styling first, and the color and underline set afterward
     * replace it.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = underlined
        // When bold is false, the paint's existing typeface is left untouched.
        if (bold) {
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
