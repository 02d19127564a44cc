/*
 * Sets each grid cell's spacing from where the cell sits in the grid, using the shared span
 * lookup. A cell in the first column gets the edge spacing on its left, and a cell in the last
 * column gets it on its right. A cell that does not fill the whole row gets half the item spacing
 * on its inner side. Only the first row gets top spacing, and every row gets item spacing below
 * it.
 */
package jp.miratia.kinarinoapp.view.readingsrich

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
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, when the decoration is built, from the context's display metrics.
     */
    private val edgeSpacing = DpConverter.dpToPx(context, 15)
    private val itemSpacing = DpConverter.dpToPx(context, 10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanLocation = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

        spanLocation.columnRange.forEach { column ->
            when (column) {
                0 -> {
                    outRect.left = edgeSpacing
                    // Example with spanCount 2: a one-column cell in column 0 gets left 15dp and
                    // right 5dp, and a cell in column 1 gets left 5dp and right 15dp, so the gap
                    // between them is 10dp. A full-width cell covers columns 0 and 1 and so gets
                    // 15dp on both sides.
                    if (spanCount != spanLocation.columnLength) {
                        outRect.right = itemSpacing / 2
                    }
                }
                spanCount - 1 -> {
                    outRect.right = edgeSpacing
                    if (spanCount != spanLocation.columnLength) {
                        outRect.left = itemSpacing / 2
                    }
                }
            }
        }
        outRect.apply {
            // Each row's gap comes only from the bottom offset of the row above it, so rows never
            // get a double gap.
            top = if (spanLocation.rowIndex == 0) edgeSpacing else 0
            bottom = itemSpacing
        }
    }
}
