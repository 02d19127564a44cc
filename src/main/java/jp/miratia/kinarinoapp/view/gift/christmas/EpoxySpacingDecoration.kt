/*
 * Adds grid spacing around Christmas gift-type cells and clears offsets for every other item in an
 * Epoxy-driven list. For each child it locates the cell's columns through GridSpanCalculator and
 * the span size lookup, then splits the horizontal gap between neighbouring cells.
 */
package jp.miratia.kinarinoapp.view.gift.christmas

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.view.gift.christmas.epoxy.ChristmasGiftTypeEpoxyModel

class EpoxySpacingDecoration(
    context: Context,
    private val spanCount: Int,
    spacingDp: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, spacingDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val gridLocation = GridSpanCalculator.locate(spanSizeLookup, itemPosition, spanCount)
        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = viewHolder.model
        val horizontalMargin = spacing / 2

        when (model) {
            is ChristmasGiftTypeEpoxyModel -> {
                gridLocation.columnRange.forEach {
                    if (it == gridLocation.columnStartIndex) {
                        // Insets are shares of spacing chosen so outer edges get full spacing and
                        // neighbours meet with full spacing between them: with spanCount 2 and
                        // spacing 16, column 0 gets left 16 and right 8, column 1 gets left 8 and
                        // right 16.
                        outRect.left += spacing - (spacing * it / spanCount)
                    }
                    if (it == gridLocation.columnEndIndex) {
                        outRect.right += spacing * (it + 1) / spanCount
                    }
                }
                // Half spacing above and below, so stacked rows end up one full spacing apart.
                outRect.top = horizontalMargin
                outRect.bottom = horizontalMargin
            }
            else -> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }
}
