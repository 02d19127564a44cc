/*
 * Adds pixel spacing around grid cells in an Epoxy-backed RecyclerView, converting the dp value
 * once at construction. For each child it finds the columns the cell covers with
 * GridSpanCalculator and the span lookup. It then gives EpoxyModelBuilder models side insets from
 * their first and last column plus half spacing above and below. Any other model gets zero
 * offsets.
 */
package jp.miratia.kinarinoapp.view.cart

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.GridLocation

class GridSpacingItemDecoration(
    context: Context,
    private val spanCount: Int,
    spacing: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val gridLocation: GridLocation = GridSpanCalculator.locate(
            spanSizeLookup,
            position,
            spanCount
        )
        // The cast throws ClassCastException for a holder that is not an EpoxyViewHolder, so the
        // decoration only fits Epoxy adapters.
        val holder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val epoxyModel = holder.model
        // Integer division drops the remainder, so a spacing of 13 gives 6 above and below, which
        // makes a gap of 12 between rows.
        val halfSpacing = spacing / 2

        if (epoxyModel is EpoxyModelBuilder) {
            // add left, right space
            gridLocation.columnRange.forEach { index ->
                if (index == gridLocation.columnStartIndex) {
                    // With spacing 12 and spanCount 3, the left insets are 12, 8 and 4 and the
                    // right insets are 4, 8 and 12. Adjacent cells therefore meet with a gap of
                    // 4+8=12, and both outer edges get 12. A cell spanning several columns takes
                    // its left from its start column and its right from its end column.
                    outRect.left += spacing - index * spacing / spanCount
                }
                if (index == gridLocation.columnEndIndex) {
                    outRect.right += (index + 1) * spacing / spanCount
                }
            }
            // add top, bottom space
            outRect.top = halfSpacing
            outRect.bottom = halfSpacing
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
