package jp.miratia.component.core.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that stores each laid-out item's height by adapter position, then sums
 * those heights to report an exact scroll offset. Items never laid out count as zero.
 */
class AccurateOffsetLinearLayoutManager(
    context: Context
) : LinearLayoutManager(context) {
    private val rowHeights: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Example: heights 50, 80 and 60 at positions 0 to 2, and the first child at position 3 with y
     * of -20, give 20+50+80+60 = 210.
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

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        (0 until childCount).forEach { index ->
            getChildAt(index)?.also { view ->
                rowHeights[getPosition(view)] = view.height
            }
        }
    }
}
