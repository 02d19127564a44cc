/*
 * Scrolls smoothly to a position with a LinearSmoothScroller whose vertical snap depends on the
 * scroll direction.
 */
@file:JvmName("RecyclerScrollHelper")

package app.common2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun LinearLayoutManager.smoothScrollToPosition(
    recyclerView: RecyclerView?,
    position: Int
) {
    val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
        // The value is -1 (SNAP_TO_START) when the target vector has a nonzero y, and 0
        // (SNAP_TO_ANY) otherwise.
        override fun getVerticalSnapPreference(): Int =
            if (mTargetVector != null && mTargetVector?.y != 0F) -1 else 0
    }
    smoothScroller.setTargetPosition(position)
    startSmoothScroll(smoothScroller)
}
