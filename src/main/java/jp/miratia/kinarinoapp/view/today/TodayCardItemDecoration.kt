/*
 * Spaces a three-column card grid. Each item gets half the side spacing on its left and right, so
 * neighbours end up a full 15dp apart and the outer edges get half that. Rows are separated by
 * half the row spacing above and below each item. The exception is the first row, which uses its
 * own top margin, and the last row, which uses its own bottom margin.
 */
package jp.miratia.kinarinoapp.view.today

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

class TodayCardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    // 1行に表示する列数
    private val columns = 3
    // 左右のスペース
    private val sideSpacing = DpConverter.dpToPx(context, 15)
    // 上下のスペース
    private val rowSpacing = DpConverter.dpToPx(context, 23)
    // 先頭行の上スペース
    private val firstRowTop = DpConverter.dpToPx(context, 15)
    // 最終行の下スペース
    private val lastRowBottom = DpConverter.dpToPx(context, 25)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Integer division maps positions 0–2 to row 0, positions 3–5 to row 1, and so on.
        val rowIndex = index / columns
        val isFirstRow = 0 == rowIndex
        // With 7 items, the last row is (7-1)/3 = 2, so only position 6 gets lastRowBottom. With 0
        // items, or a NO_POSITION of -1, the division truncates to 0, so the view counts as both
        // first and last row.
        val isLastRow = rowIndex == (itemCount - 1) / columns

        if (isFirstRow) {
            outRect.top = firstRowTop
        } else {
            outRect.top = rowSpacing / 2
        }

        if (isLastRow) {
            outRect.bottom = lastRowBottom
        } else {
            outRect.bottom = rowSpacing / 2
        }

        outRect.left = sideSpacing / 2
        outRect.right = sideSpacing / 2
    }
}
