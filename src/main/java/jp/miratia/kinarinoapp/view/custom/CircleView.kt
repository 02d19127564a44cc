/*
 * Draws a single anti-aliased circle centred in the view, using public fields for radius, stroke
 * mode, stroke width and colour. Each onDraw copies the current field values into one shared
 * Paint, so a changed field shows up on the next redraw.
 */
package jp.miratia.kinarinoapp.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.miratia.kinarinoapp.R

/**
 * 真円のView
 */
class CircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint by lazy { Paint() }

    /**
     * 半径
     */
    var radiusPx: Float = 0f

    /**
     * 枠線の状態
     */
    var enableStroke = false

    /**
     * 枠線の太さ
     */
    var strokeWidthPx: Float = 0f

    /**
     * 塗りつぶす色の値
     */
    var color: Int = ContextCompat.getColor(context, R.color.white)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // In STROKE mode the stroke straddles the circle's outline, so half of strokeWidthPx
        // extends beyond radiusPx.
        paint.style = if (enableStroke) Paint.Style.STROKE else Paint.Style.FILL
        paint.strokeWidth = strokeWidthPx
        paint.color = color
        paint.isAntiAlias = true

        // Integer division finds the centre, so a width of 101 puts x at 50.
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radiusPx, paint)
    }
}
