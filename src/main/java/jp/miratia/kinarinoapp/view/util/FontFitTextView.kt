/*
 * Shrinks the text size one pixel at a time until the current text fits the view's width, with a
 * floor of 10 pixels. A fit runs after every layout pass and every text change. Each fit starts
 * again from the first text size the view had, so the text can grow back when it gets shorter.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

////フォントサイズが自動的にサイズ調整されず、viewの幅からはみ出る縦書きフォントなどに使う
class FontFitTextView(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    companion object

    /**
     * Set once, on the first fit, and never reset, so any text size set later from outside is
     * replaced on the next fit.
     */
    private var originalTextSize: Float? = null

    private fun fitTextToWidth() {
        val targetWidth = width
        val textMinSize = 10f // Minimum textSize, you can change it
        if (originalTextSize == null) originalTextSize = textSize
        originalTextSize?.let { textSize ->
            var targetTextSize = textSize

            val textPaint = Paint().apply { this.textSize = targetTextSize }
            // Only the text size is put on this Paint, so the text is measured with Paint's
            // default typeface.
            var textWidth = textPaint.measureText(this.text.toString())

            // Example: width 100 and the text measures 120 at 30px, about 4px per unit of size.
            // The loop steps down to 25px, where it measures 100, and stops. Text that is still
            // too wide at 10px is left at 10px.
            while (targetWidth < textWidth) {
                if (textMinSize >= targetTextSize) {
                    targetTextSize = textMinSize
                    break
                } else {
                    targetTextSize--
                    textPaint.textSize = targetTextSize
                    textWidth = textPaint.measureText(text.toString())
                }
            }

            // Measured sizes and the loop are in pixels, so the unit is given as px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        fitTextToWidth()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitTextToWidth()
    }
}
