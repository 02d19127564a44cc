package app.binding.circle

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.databinding.BindingAdapter
import jp.miratia.kinarinoapp.view.custom.CircleView

/**
 * Binding adapters of CircleView: the fill colour from a colour resource or a hex string, the size
 * (diameter) or radius and the stroke width in dp; the stroke is drawn once enabled (not filled).
 */
object CircleViewAdapter {
    @JvmStatic
    @BindingAdapter("circleColorRes")
    fun setCircleColorRes(view: CircleView, @ColorRes colorRes: Int) {
        view.color = ContextCompat.getColor(view.context, colorRes)
        view.invalidate()
    }

    @JvmStatic
    @BindingAdapter("circleColor")
    fun setCircleColor(view: CircleView, @ColorRes colorRes: Int) = setCircleColorRes(view, colorRes)

    // The size is the circle's diameter in dp.
    @JvmStatic
    @BindingAdapter("circleSize")
    fun setCircleSize(view: CircleView, sizeDp: Float) {
        view.radiusPx = sizeDp * view.resources.displayMetrics.density / 2
        view.invalidate()
    }

    @JvmStatic
    @BindingAdapter("strokeWidth")
    fun setStrokeWidth(view: CircleView, widthDp: Float) {
        view.strokeWidthPx = widthDp * view.resources.displayMetrics.density
        view.invalidate()
    }

    @JvmStatic
    fun setColorRes(view: CircleView, @ColorRes colorRes: Int) = setCircleColorRes(view, colorRes)

    @JvmStatic
    fun setColor(view: CircleView, hex: String?) {
        hex?.let { view.color = it.toColorInt() }
        view.invalidate()
    }

    @JvmStatic
    fun setRadius(view: CircleView, radiusDp: Float) {
        view.radiusPx = radiusDp * view.resources.displayMetrics.density
        view.invalidate()
    }

    @JvmStatic
    fun setSize(view: CircleView, sizeDp: Float) = setRadius(view, sizeDp / 2)

    @JvmStatic
    fun setEnableStroke(view: CircleView, enabled: Boolean) {
        view.enableStroke = enabled
        view.invalidate()
    }

    @JvmStatic
    fun setFilled(view: CircleView, filled: Boolean) = setEnableStroke(view, !filled)
}
