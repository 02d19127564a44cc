/*
 * Tracks the ISpan under the finger during a touch gesture, marking it pressed and selecting its
 * text range. ACTION_DOWN stores the span at the touch point in pressedSpan, flags it and selects
 * it. ACTION_MOVE off that span clears the flag, the field and the selection. Any other action
 * clears the flag, passes the event to LinkMovementMethod and removes the selection. Each event is
 * consumed only while a span lies under its point.
 */
package jp.miratia.component.core.util.htmllinkis

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import span.ISpan

/**
 * タッチ中の[ISpan]を押下状態にし、選択範囲でハイライトするMovementMethod
 */
class HTMLLinkishMovementMethod : LinkMovementMethod() {
    /**
     * Kept between events of one gesture, and shared by every view that uses the companion
     * instance.
     */
    private var pressedSpan: ISpan? = null

    private fun findSpanAt(view: TextView, spannable: Spannable, event: MotionEvent): ISpan? {
        // Maps view coordinates into layout coordinates: x 120 with start padding 16 and scrollX 0
        // gives 104.
        val x = event.x.toInt() - view.totalPaddingStart + view.scrollX
        val y = event.y.toInt() - view.totalPaddingTop + view.scrollY

        val layout = view.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        // An empty range at the offset returns spans covering it; only the first is used.
        return spannable.getSpans(offset, offset, ISpan::class.java).firstOrNull()
    }

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        val shouldConsume = findSpanAt(textView, spannable, event) != null
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpanAt(textView, spannable, event)
                val pressedSpan = pressedSpan ?: return shouldConsume

                // A start and end of -1 mean the span is no longer attached to this text.
                if (spannable.getSpanStart(pressedSpan) == -1 && spannable.getSpanEnd(pressedSpan) == -1) {
                    return shouldConsume
                }

                pressedSpan.isPressed = true
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan))
            }
            MotionEvent.ACTION_MOVE -> {
                val pressedSpan = pressedSpan ?: return shouldConsume

                if (spannable.getSpanStart(pressedSpan) == -1 && spannable.getSpanEnd(pressedSpan) == -1) {
                    return shouldConsume
                }

                if (pressedSpan != findSpanAt(textView, spannable, event)) {
                    pressedSpan.isPressed = false
                    this.pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                if (pressedSpan != null) {
                    pressedSpan?.isPressed = false
                    // On ACTION_UP, LinkMovementMethod clicks any ClickableSpan under the touch.
                    super.onTouchEvent(textView, spannable, event)
                }

                if (spannable.getSpanStart(pressedSpan) != -1 || spannable.getSpanEnd(pressedSpan) != -1) {
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
        }

        return shouldConsume
    }

    companion object {
        /**
         * Built on first access and reused after that.
         */
        val instance: HTMLLinkishMovementMethod by lazy { HTMLLinkishMovementMethod() }

        fun getInstanceLazy(): HTMLLinkishMovementMethod = instance
    }
}
