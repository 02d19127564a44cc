package app.ui.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter

/**
 * Creates a spacing around each item above, below, left and right. The left/right spacing is adjusted as to maintain
 * the same width for each item.
 */
class GridSpacingDecoration(
  context: Context,
  private val spanCount: Int,
  spacingDp: Int,
  private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {

  private val spacing = DpConverter.dpToPx(context, spacingDp)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)

    val gridLocation = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

    for (i in gridLocation.columnRange) {
      if (i == gridLocation.columnStartIndex) {
        // With spacing 30 and 3 spans, columns 0/1/2 get left 30/20/10 and right 10/20/30. Each
        // item gets 40 in total, and each inner gap is 30. An item spanning several columns takes
        // its left offset from its start column and its right offset from its end column.
        outRect.left += spacing - i * spacing / spanCount
      }
      if (i == gridLocation.columnEndIndex) {
        outRect.right += (i + 1) * spacing / spanCount
      }
    }

    // Only the first row gets top spacing. Every row's bottom spacing forms the gap to the next
    // row.
    if (gridLocation.rowIndex == 0) {
      outRect.top = spacing
    }

    outRect.bottom = spacing
  }
}
