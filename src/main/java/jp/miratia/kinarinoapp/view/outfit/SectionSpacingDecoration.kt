/*
 * Spaces OutfitListElementModel cells in a two-column grid. It finds the columns each cell spans
 * with GridSpanCalculator and the shared span lookup. Left-column cells get half of 5dp on the
 * right, right-column cells get half on the left, and every element gets 20dp below it. Views
 * bound to any other model keep the offsets passed in.
 */
package jp.miratia.kinarinoapp.view.outfit

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.OutfitListElementModel

class SectionSpacingDecoration(
    private val context: Context,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
)
    : RecyclerView.ItemDecoration()
{
    // region RecyclerView.ItemDecoration
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        val position = parent.getChildAdapterPosition(view)
        val holder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = holder.model

        when (model)
        {
            // region 要素
            is OutfitListElementModel ->
            {
                val position = parent.getChildAdapterPosition(view)
                val location = GridSpanCalculator.locate(spanSizeLookup, position, 2)
                val columnRange = location.columnRange
                var column = columnRange.first

                // A cell spanning both columns passes both checks and gets the half gap on each
                // side. If 5dp converts to 15px, each side gets 7px by integer division, so
                // adjacent columns end up 14px apart.
                while (column <= columnRange.last)
                {
                    // 左列のセルに右余白を追加
                    if (column == 0)
                    {
                        outRect.right = DpConverter.dpToPx(context, 5) / 2
                    }

                    // 右列のセルに左余白を追加
                    if (column == 1)
                    {
                        outRect.left = DpConverter.dpToPx(context, 5) / 2
                    }

                    column++
                }

                outRect.top = 0
                outRect.bottom = DpConverter.dpToPx(context, 20)
            }
            // endregion
        }
    }
    // endregion
}
