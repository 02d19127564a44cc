/*
 * Spaces out the cells of a RecyclerView grid. For each child it finds the columns it covers
 * through GridSpanCalculator, using the layout's span lookup. Cells bound to a FullSpanModel get
 * side gaps based on those columns and half the spacing above and below. Every other cell gets
 * zero offsets.
 */
package jp.miratia.kinarinoapp.view.moviecontent

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.FullSpanModel
import jp.miratia.component.core.util.DpConverter

class GridSpacingItemDecoration(context: Context, private val spanCount: Int, spacing: Int, private val spanSizeLookup: GridLayoutManager.SpanSizeLookup) : RecyclerView.ItemDecoration() {

    /**
     * Converted once from dp to pixels, so every offset below is in pixels.
     */
    private val spacing = DpConverter.dpToPx(context, spacing)

    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)


        val gridLocation =
            GridSpanCalculator.locate(
                spanSizeLookup,
                position,
                spanCount
            )


        val viewHolder = parent.getChildViewHolder(view)

        // The adapter must supply EpoxyViewHolder instances, or this cast throws
        // ClassCastException.
        val epoxyModel = (viewHolder as EpoxyViewHolder).model

        val half = spacing / 2

        if (epoxyModel is FullSpanModel) {
            val columnRange = gridLocation.columnRange
            val columnRangeStart = columnRange.first
            val columnRangeEnd = columnRange.last

            for (columnIndex in columnRangeStart..columnRangeEnd) {
                if (columnIndex == gridLocation.columnStartIndex) {
                    // This uses integer math. For example, with 30px spacing and 2 columns, column
                    // 0 gets left 30 and right 15, and column 1 gets left 15 and right 30. The
                    // inner gutter and each outer edge therefore all come to 30.
                    outRect.left += spacing - columnIndex * spacing / spanCount
                }

                if (columnIndex == gridLocation.columnEndIndex) {
                    outRect.right += (columnIndex + 1) * spacing / spanCount
                }
            }

            outRect.top = half
            outRect.bottom = half
        }else{
            //左右に余白を設けない
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
