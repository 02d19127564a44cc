/*
 * Sets grid item offsets by the Epoxy model bound to each child. Item builder rows get horizontal
 * gaps spread over the columns they cover, found with GridSpanCalculator, plus half the spacing
 * above and below. The coupon detail card gets side padding and a fixed 20 dp top margin. Every
 * other model gets no offsets.
 */
package jp.miratia.kinarinoapp.view.coupon

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.MiratiaCouponDetailBindingModel

class GridSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    spacingDp: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    /**
     * Converted once at construction, so the value reflects the density of the context passed in.
     */
    private val spacing: Int = DpConverter.dpToPx(context, spacingDp)
    private val edgeSpacing: Int = DpConverter.dpToPx(context, 20)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val location = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

        // Assumes every child is bound by an Epoxy adapter, because the cast fails for any other
        // holder.
        val epoxyViewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = epoxyViewHolder.model

        // Integer division, so spacing of 15 px gives 7 px above and 7 px below, and the row gap
        // is 14 px.
        val half = spacing / 2

        when (model) {
            is EpoxyModelBuilder -> {
                // Spread the horizontal spacing evenly over the columns the item covers
                (location.columnRange).forEach { i ->
                    if (i == location.columnStartIndex) {
                        // With spanCount 2 and spacing 20, column 0 gets left 20 and right 10, and
                        // column 1 gets left 10 and right 20. The outer edges are therefore 20 and
                        // the middle gap is 20. A full-width item gets left 20 and right 20.
                        outRect.left += spacing - ((i * spacing) / spanCount)
                    }
                    if (i == location.columnEndIndex) {
                        outRect.right += ((i + 1) * spacing) / spanCount
                    }
                }
                outRect.top = half
                outRect.bottom = half
            }
            is MiratiaCouponDetailBindingModel -> {
                // Overwrites, rather than adds to, the rect, so this card ignores the column math.
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = edgeSpacing
                outRect.bottom = 0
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
