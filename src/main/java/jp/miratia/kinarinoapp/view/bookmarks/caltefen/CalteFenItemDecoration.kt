/*
 * Spaces the grid cells evenly. For each child it asks GridSpanCalculator where the item falls,
 * using the same span size lookup as the layout manager. Full-width items get no offsets.
 */
package jp.miratia.kinarinoapp.view.bookmarks.caltefen

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter

class CalteFenItemDecoration(
    context: Context,
    private val spanCount: Int,
    dp: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = DpConverter.dpToPx(context, dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val location = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

        // Full-width items get no spacing
        if (location.columnLength == spanCount) return

        // Only the first row gets top spacing; every row gets bottom spacing, so the gap between
        // rows is one spacing, not two.
        if (location.rowIndex == 0) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
        // With spacing 32 px, the left cell gets 32 left and 16 right, and the right cell gets 16
        // left and 32 right. The gap between columns is 16+16=32, matching the outer edges. Any
        // start index other than 0 is handled as the right column, which fits two columns.
        outRect.left = if (location.columnStartIndex == 0) spacing else spacing / 2
        outRect.right = if (location.columnStartIndex == 0) spacing / 2 else spacing
    }
}
