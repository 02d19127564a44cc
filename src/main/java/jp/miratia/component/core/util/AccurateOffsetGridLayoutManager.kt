package jp.miratia.component.core.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A GridLayoutManager that records row heights after each layout pass, so the total scroll offset
 * can be worked out from those stored heights rather than estimated. Call computeScrollOffset only
 * after at least one layout has completed.
 */
class AccurateOffsetGridLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {
    private val rowHeights: MutableMap<Int, Int> = mutableMapOf()

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        (0 until childCount).forEach { index ->
            getChildAt(index)?.also { view ->
                // 左端の列のビューの高さを行の高さとして記録する
                if (view.x == 0f) {
                    rowHeights[getPosition(view)] = view.height
                }
            }
        }
    }

    /**
     * Rows are summed through the recorded left-column heights, and rows never laid out count as
     * 0. Example with 2 spans and 100px rows: first child at position 4 with y of -30 adds 100 and
     * 100 for positions 0 and 2, giving 230.
     */
    fun computeScrollOffset(): Int {
        if (childCount == 0) return 0
        val firstView: View = getChildAt(0) ?: return 0
        val firstPosition = getPosition(firstView).toInt()
        var offset = -firstView.y.toInt()
        (0 until firstPosition).forEach { index ->
            offset += rowHeights[index] ?: 0
        }
        return offset
    }
}
