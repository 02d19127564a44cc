package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import jp.miratia.component.core.util.DpConverter

/**
 * A short text (a ranking number) centred in a ring. circleStrokeColorId holds the ring's colour
 * itself, not a resource id; it stays transparent until set.
 */
class CircularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DpConverter.dpToPx(context, 1).toFloat()
    }

    var circleStrokeColorId: Int = Color.TRANSPARENT
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    init {
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        val radius = (minOf(width, height) - strokePaint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, strokePaint)
        super.onDraw(canvas)
    }
}
