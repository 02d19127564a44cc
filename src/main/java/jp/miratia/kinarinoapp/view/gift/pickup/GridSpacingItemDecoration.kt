/*
 * Sets per-item grid offsets from a spacing converted from dp to pixels. Space, attention text,
 * more-items button and pickup-special models get no offset at all. Every other item gets the
 * spacing on top, and its left and right offsets come from where its columns fall in the row.
 */
package jp.miratia.kinarinoapp.view.gift.pickup

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.GiftAttentionTextBindingModel
import jp.miratia.kinarinoapp.PickupGiftSpecialBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import app.ui.item.MoreItemsButtonModel

class GridSpacingItemDecoration(
            context: Context,
            private val spanCount: Int,
            spacingDp: Int,
            private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
    ) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, spacingDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val location = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

        // The cast requires every child to be held by an EpoxyViewHolder.
        val holder = parent.getChildViewHolder(view) as EpoxyViewHolder
        when (holder.model) {
            is SpaceWithBackgroundBindingModel_,
            is GiftAttentionTextBindingModel,
            is MoreItemsButtonModel,
            is PickupGiftSpecialBindingModel,
            is SpaceModel-> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
                return
            }
            else -> {}
        }

        outRect.top = spacing
        outRect.bottom = 0

        // 各Viewが横全体を使用する場合は、無条件で左右に余白を作る
        if (location.columnLength == spanCount) {
            outRect.left = spacing
            outRect.right = spacing
            return
        }

        // 行内での位置に応じて左右の余白を配分する
        val columnRange = location.columnRange
        // For example, with 6 spans and a spacing of 15, an item covering columns 0 to 2 gets left
        // 15 and right 45/6 = 7, and one covering 3 to 5 gets left 15 - 7 = 8 and right 15, so the
        // middle gap totals 15. The += works because left and right start at zero for each call.
        run {
            columnRange.forEach { column ->
                if (column == location.columnStartIndex) {
                    // Item is first in row
                    outRect.left += spacing - column * spacing / spanCount
                }
                if (column == location.columnEndIndex) {
                    // Item is last in row
                    outRect.right += ((column + 1) * spacing / spanCount)
                }
            }
            return
        }

    }

}
