/*
 * An ImageSpan that centres its drawable on the vertical middle of the font instead of resting it
 * on the baseline. getSize reshapes the line metrics around that middle, and draw moves the canvas
 * so the drawable's centre lands there.
 */
package jp.miratia.kinarinoapp.view.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The drawable is force-unwrapped, so constructing with null throws at once.
 */
class CenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable: Drawable = getDrawable()
        canvas.save()
        val fmPaint: Paint.FontMetricsInt = paint.getFontMetricsInt()
        // The result is the baseline plus descent, minus half the font height, minus half the
        // drawable height. Example: y=100, ascent=-30, descent=10, drawable height 20 gives
        // 100+10-20-10=80, so the drawable spans 80..100 with its centre at 90.
        val fontAscent = (y + fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2
            - (drawable.bounds.bottom - drawable.bounds.top) / 2)
        canvas.translate(x, fontAscent.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable: Drawable = getDrawable()
        val rect: Rect = drawable.bounds

        fm?.apply {
            val fmPaint: Paint.FontMetricsInt = paint.getFontMetricsInt()
            val fontAscent = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            // With ascent -30 and descent 10, centerY is -30+20=-10. A drawable 20 high then gets
            // top/ascent -20 and descent/bottom 0.
            val centerY = fmPaint.ascent + fontAscent / 2

            top = centerY - drHeight / 2
            ascent = top
            descent = centerY + drHeight / 2
            bottom = descent
        }

        // The reported width is the right edge of the drawable's bounds.
        return rect.right
    }
}
