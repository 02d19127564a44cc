/*
 * Layout helpers for views inside a ConstraintLayout, plus visibility and click debouncing. All
 * the aspect-ratio functions end in applyAspectRatioConstraint. It writes a dimension ratio for
 * this view into a cloned ConstraintSet and then caps the parent layout's maximum height and
 * width.
 */
@file:JvmName("ViewExt")

package app.binding.visibility

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import jp.miratia.component.core.util.DpConverter

internal fun View.setAspectRatioWidth(width: Number) {
    this.setAspectRatioWithMax(width, 1, null)
}

internal fun View.setAspectRatio(width: Number, height: Number) {
    this.setAspectRatioWithMax(width, height, null)
}

internal fun View.setAspectRatioWithMax(
    width: Number,
    height: Number,
    maxSize: Number?,
) {
    this.applyAspectRatioConstraint(width = width, height = height, maxSize = maxSize, unlimitedWidth = false)
}

@JvmName("applyAspectRatioConstraint")
internal fun View.applyAspectRatioConstraint(
    width: Number,
    height: Number,
    maxSize: Number?,
    unlimitedWidth: Boolean,
) {
    val ratio = "$width:$height"
    // The parent must be a ConstraintLayout; any other parent throws ClassCastException here.
    val constraintLayout = this.parent as ConstraintLayout

    fun setTargetAspectRatio() {
        constraintLayout.let { layout ->
            for (i in 0..<layout.childCount) {
                // ConstraintSet works by view id, so children without one (negative ids) get
                // generated ids before the clone.
                if (layout.getChildAt(i).id < 0) {
                    layout.getChildAt(i).id = View.generateViewId()
                }
            }
        }
        val constraintSet = ConstraintSet()
        constraintLayout.let {
            constraintSet.clone(it)
            constraintSet.setDimensionRatio(id, ratio)
            it.setConstraintSet(constraintSet)
        }
    }

    // A height of 0 caps the parent at 0×0.
    fun maxWidthHeight(): Pair<Int, Int> = if (height.toFloat() == 0f) {
        Pair(0, 0)
    } else {
        if (maxSize != null) {
            // maxSize is a height in dp, and the width follows the ratio. For example, 16:9 with
            // 90dp at density 2 gives 180px tall and 320px wide.
            val maxHeight = DpConverter.dpToPx(context, maxSize)
            val maxWidth = when {
                unlimitedWidth -> Int.MAX_VALUE
                else -> (maxHeight.toFloat() * width.toFloat() / height.toFloat()).toInt()
            }
            Pair(maxHeight, maxWidth) ?: Pair(Int.MAX_VALUE, Int.MAX_VALUE)
        } else {
            Pair(Int.MAX_VALUE, Int.MAX_VALUE)
        }
    }

    setTargetAspectRatio()
    val (maxHeight, maxWidth) = maxWidthHeight()
    // The caps go on the parent layout, not on this view.
    constraintLayout.maxHeight = maxHeight
    constraintLayout.maxWidth = maxWidth
}

internal fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

internal fun View.setDebouncedClickListener(listener: View.OnClickListener) =
    setOnClickListener { view ->
        view.isClickable = false
        // The view stays unclickable for 500 ms after each click, so rapid taps within that time
        // reach the listener only once.
        view.postDelayed(
            { view.isClickable = true },
            500L /* 500ms */
        )
        listener.onClick(view)
    }

// The names the generated bindings call setVisibleOrGone by.
internal fun View.setVisible(isVisible: Boolean) = setVisibleOrGone(isVisible)

internal fun View.visibleOrGone(isVisible: Boolean) = setVisibleOrGone(isVisible)
/**
 * ratio and height become "ratio:height", so 1.5 and 1 give "1.5:1".
 */
fun View.setWidthRatio(ratio: Float, height: Int) = setAspectRatio(ratio, height)
fun View.setAspectRatio(width: Number) = setAspectRatioWidth(width)
