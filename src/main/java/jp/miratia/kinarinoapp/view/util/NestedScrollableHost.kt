package jp.miratia.kinarinoapp.view.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

// ViewPager2の入れ子でスワイプの判断に失敗しないようにするラッピングビュー
@SuppressLint("ClickableViewAccessibility")
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // A positive finger delta (right or down) means scrolling toward the start, so the sign is
        // flipped into a scroll direction.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchEvent(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation
        // A child that can't scroll either way along the pager's axis leaves every gesture to the
        // pager.
        if (!canScrollInDirection(orientation, -1f) && // child can't scroll backward
            !canScrollInDirection(orientation, 1f)   // nor forward along the pager's orientation
        ) return

        if (e.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = e.x
            lastTouchY = e.y
            // Ancestors are blocked on down so the child sees the gesture; later moves may hand it
            // back.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (e.action == MotionEvent.ACTION_MOVE) {
            // lastTouchX/Y are set only on down, so deltas are measured from the touch start, not
            // the previous move.
            val dx = e.x - lastTouchX
            val dy = e.y - lastTouchY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // scaledDx & scaledDy are measurements of the change in
            // distance the users finger has travelled on each axis since
            // the initial `MotionEvent.ACTION_DOWN` event at [lastTouchX,lastTouchY]
            // - for VP's that are scrolling horizontally the dx is given a 50% weighting,
            // otherwise the dy is
            val scaledDx = abs(dx).times(if (isVpHorizontal) .5f else 1f)
            val scaledDy = abs(dy).times(if (isVpHorizontal) 1f else .5f)
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Horizontal pager, dx 40, dy 30: scaledDx 20 < scaledDy 30, so the gesture counts
                // as perpendicular. Along the pager's axis, movement must exceed twice the cross
                // movement.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cant scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    /**
     * Returns the first child view.
     * If there is no child view, `null` is returned.
     */
    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private fun getParentViewPager(): ViewPager2? {
        // Walks up to the nearest ViewPager2 ancestor; returns null if there is none.
        var v = if (parent is View) parent as View else null
        while (v != null) {
            if (v is ViewPager2) break
            v = if (v.parent is View) v.parent as View else null
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // Never intercepts itself; it only sets the parents' disallow flag.
        return super.onInterceptTouchEvent(e)
    }
}
