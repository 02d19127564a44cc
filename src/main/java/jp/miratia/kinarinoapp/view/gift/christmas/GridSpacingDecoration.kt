/*
 * Applies the same column-split horizontal spacing as the gift-type decoration to items whose
 * Epoxy model is an EpoxyModelBuilder, with full spacing above and below.
 */
package jp.miratia.kinarinoapp.view.gift.christmas

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.DpConverter

class GridSpacingDecoration(
    private val context: Context, private val spanCount: Int, spacingDp: Int, private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, spacingDp)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        // Other model types keep whatever offsets outRect already holds, and the position lookup
        // runs only for matching items.
        when (viewHolder.model) {
            is EpoxyModelBuilder -> {
                val itemPosition = parent.getChildAdapterPosition(view)
                val gridLocation = GridSpanCalculator.locate(spanSizeLookup, itemPosition, spanCount)
                gridLocation.columnRange.forEach {
                    if (it == gridLocation.columnStartIndex) {
                        // With spanCount 3 and spacing 12, a cell spanning columns 0 to 2 gets
                        // left 12 and right 12, while a cell in column 1 alone gets left 8 and
                        // right 8.
                        outRect.left += spacing - (spacing * it / spanCount)
                    }
                    if (it == gridLocation.columnEndIndex) {
                        outRect.right += spacing * (it + 1) / spanCount
                    }
                }
                outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }
}
