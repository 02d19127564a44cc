/*
 * Spaces grid cells in a RecyclerView and converts dp to pixels once. Each item's span location
 * decides its offsets: full-width items get none, and others get bottom spacing plus left and
 * right shares that keep every gap equal.
 */
package jp.miratia.kinarinoapp.view.horoscope

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter

class GridSpacingDecoration(
  context: Context,
  private val spanCount: Int,
  dp: Int,
  private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

  private val spacing: Int

  init {
    this.spacing = DpConverter.dpToPx(context, dp)
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    GridSpanCalculator.locate(spanSizeLookup, position, spanCount).apply {
      if (columnLength == spanCount) {
        return
      }

      // 下はつねに付ける
      outRect.bottom = spacing

      // 列の位置に応じて左右の余白を均等に配分する
      for (i in columnRange) {
        if (i == columnStartIndex) {
          // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1 gets
          // left 5 and right 10, so the inner gap is also 10.
          outRect.left += spacing - spacing * i / spanCount
        }

        if (i == columnEndIndex) {
          outRect.right += spacing * (i + 1) / spanCount
        }
      }
    }
  }

}
