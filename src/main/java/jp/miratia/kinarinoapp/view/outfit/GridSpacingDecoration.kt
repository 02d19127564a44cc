/*
 * Sets per-item offsets in an Epoxy-backed grid, choosing the rule by the type of the model bound
 * to each view. The staff, date and text rows get only vertical gaps, and the item-list row gets
 * 16dp side insets. Cells whose model is an EpoxyModelBuilder get horizontal insets from the
 * columns they span, which GridSpanCalculator finds using the same span lookup and span count as
 * the layout manager. Views whose model matches no branch keep the offsets passed in.
 */
package jp.miratia.kinarinoapp.view.outfit

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.GalroLioDateModel
import jp.miratia.kinarinoapp.GalroLioItemsModel_
import jp.miratia.kinarinoapp.GalroLioStaffBindingModel_
import jp.miratia.kinarinoapp.GalroLioTextModel

class GridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
)
    : RecyclerView.ItemDecoration()
{
    private val spacing: Int = DpConverter.dpToPx(context, 15)

    // region RecyclerView.ItemDecoration
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        val position = parent.getChildAdapterPosition(view)
        // The cast throws if a holder is not an EpoxyViewHolder, so this decoration only fits a
        // RecyclerView backed by an Epoxy adapter.
        val holder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = holder.model
        val location = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

        when (model)
        {
            // region スタッフ情報
            is GalroLioStaffBindingModel_ ->
            {
                outRect.left = 0
                outRect.right = 0
                outRect.top = DpConverter.dpToPx(context, 30)
                outRect.bottom = spacing
            }
            // endregion

            // region 日付
            is GalroLioDateModel ->
            {
                outRect.left = 0
                outRect.right = 0
                outRect.top = spacing
                outRect.bottom = spacing
            }
            // endregion

            // region テキスト
            is GalroLioTextModel ->
            {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = spacing
            }
            // endregion

            // region アイテムリスト
            is GalroLioItemsModel_ ->
            {
                // 左右に余白を持たせる
                outRect.left = DpConverter.dpToPx(context, 16)
                outRect.right = DpConverter.dpToPx(context, 16)
                outRect.top = 0
                outRect.bottom = 0
            }
            // endregion

            // region アイテム
            is EpoxyModelBuilder ->
            {
                val halfSpacing = spacing / 2
                val columnRange = location.columnRange
                var column = columnRange.first

                // Only the starting column adds a left inset and only the ending column adds a
                // right inset. The left inset shrinks as the column index grows and the right
                // inset grows with it, so every column gets the same total horizontal inset and
                // cells keep equal widths. For example, with spacing 15px and spanCount 3, column
                // 0 gets left 15 and right 5, column 1 gets 10 and 10, and column 2 gets 5 and 15.
                // That leaves a 15px gap between neighbouring cells. A cell spanning columns 0 to
                // 1 gets left 15 and right 10.
                while (column <= columnRange.last) {
                    // 最初のセルに左余白を追加
                    if (column == location.columnStartIndex) {
                        outRect.left += (spacing - spacing * column / spanCount)
                    }

                    // 最後のセルに右余白を追加
                    if (column == location.columnEndIndex) {
                        outRect.right += (spacing * (column + 1)/ spanCount)
                    }

                    column++
                }

                // With half the spacing above and below every cell, adjacent rows end up a full
                // spacing apart.
                outRect.top = halfSpacing
                outRect.bottom = halfSpacing
            }
            // endregion
        }
    }
    // endregion
}
