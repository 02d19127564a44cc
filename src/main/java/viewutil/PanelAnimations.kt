/*
 * Animates a view's layout height between 0 and a dp size, and runs the given callbacks when the
 * animation starts and ends. Both public functions convert their size with dpToPx and pass the
 * pixel range to animateHeight.
 */
package viewutil

import android.animation.ValueAnimator
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart

/**
 * Grows the panel's height from 0 to expandHeight dp.
 */
fun View.expandPanel(
    animateDuration: Long,
    expandHeight: Int,
    doOnStart: () -> Unit = {},
    doOnEnd: () -> Unit = {},
) = animateHeight(0, dpToPx(expandHeight), animateDuration, doOnStart, doOnEnd)

/**
 * Shrinks the panel's height from collapseHeight dp to 0.
 */
fun View.collapsePanel(
    animateDuration: Long,
    collapseHeight: Int,
    doOnStart: () -> Unit = {},
    doOnEnd: () -> Unit = {},
) = animateHeight(dpToPx(collapseHeight), 0, animateDuration, doOnStart, doOnEnd)

/**
 * Truncates toward zero: 10 dp at density 2.75 is 27.5, which becomes 27 px.
 */
private fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

private fun View.animateHeight(from: Int, to: Int, duration: Long, doOnStart: () -> Unit, doOnEnd: () -> Unit) {
    ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        addUpdateListener {
            // Assigning layoutParams again, rather than only changing its height, makes the view
            // request a new layout on each frame.
            layoutParams = layoutParams.apply { height = it.animatedValue as Int }
        }
        doOnStart { doOnStart() }
        doOnEnd { doOnEnd() }
        start()
    }
}
