/*
 * Spaces out grid cells. The dp spacing is converted to pixels once, and each item's column, found
 * through the span size lookup, decides how that spacing is split between the item's left and
 * right edges.
 */
package jp.miratia.kinarinoapp.view.store

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter

class GridSpacingItemDecoration(
    context: Context,
    private val spanCount: Int,
    spacing: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val location = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)
        // 1行すべて使うアイテムは無視
        if (location.columnLength == spanCount) {
            return
        }
        for (i in location.columnRange) {
            if (i == location.columnStartIndex) {
                // With 12px over 3 spans, column 0 gets left 12 and right 4, column 1 gets left 8
                // and right 8, and column 2 gets left 4 and right 12, so neighbouring edges add up
                // to 12.
                outRect.left += this.spacing - i * this.spacing / spanCount
            }
            if (i == location.columnEndIndex) {
                outRect.right += (i + 1) * this.spacing / spanCount
            }
        }
        outRect.top = this.spacing
        outRect.bottom = this.spacing
    }
}
