/*
 * Adds spacing between grid cells. The dp value is converted to pixels once, at construction. For
 * each child, GridSpanCalculator places the item in the grid defined by spanSizeLookup, and the
 * horizontal gap is split so that every column gets the same total inset.
 */
package jp.miratia.kinarinoapp.view.gift.detail

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter

class GiftDetailSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    spacingDp: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = DpConverter.dpToPx(context, spacingDp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val calculator = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)
        // 1行まるごと使う場合はなし
        if (calculator.columnLength == spanCount)
            return
        // 下側の余白と左右の余白
        outRect.bottom = spacing
        // Only the start and end columns matter: left comes from the first column the item covers,
        // right from the last. With spacing 30 px and 2 spans, column 0 gets left 30 and right 15,
        // and column 1 gets left 15 and right 30. That gives a 30 px gap between columns and 30 px
        // at each edge.
        for (i in calculator.columnRange) {
            if (i == calculator.columnStartIndex)
                outRect.left += spacing - (spacing * i / spanCount)
            if (i == calculator.columnEndIndex)
                outRect.right += spacing * (i + 1) / spanCount
        }
    }
}
