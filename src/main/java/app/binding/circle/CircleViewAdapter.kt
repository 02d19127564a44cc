package app.binding.circle

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import jp.miratia.kinarinoapp.view.custom.CircleView

/**
 * Binding adapters of CircleView: the fill colour from a colour resource, the size, and the stroke
 * width in dp, which also turns the stroke on.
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
        view.enableStroke = true
        view.invalidate()
    }
}
