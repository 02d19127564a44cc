/*
 * Sets item offsets for a grid RecyclerView. Every item gets bottom spacing, and first-row items
 * get top spacing. Side spacing is split by column so each column keeps the same width, except
 * that position 0 gets none.
 */
package app.ui.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter

/**
 * Like [GridSpacingDecoration], but the item at position 0 gets no left/right spacing.
 */
class GridEdgeSpacingDecoration(
  context: Context,
  private val spanCount: Int,
  spacingDp: Int,
  private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {

  private val spacing = DpConverter.dpToPx(context, spacingDp)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)

    val gridLocation = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

    if (position != 0) {
      for (i in gridLocation.columnRange) {
        if (i == gridLocation.columnStartIndex) {
          // With spacing 12 and spanCount 3, column 0 gets left 12 and right 4, column 1 left 8
          // and right 8, and column 2 left 4 and right 12, so every column gives up 16.
          outRect.left += spacing - i * spacing / spanCount
        }
        if (i == gridLocation.columnEndIndex) {
          outRect.right += (i + 1) * spacing / spanCount
        }
      }
    }

    if (gridLocation.rowIndex == 0) {
      outRect.top = spacing
    }

    outRect.bottom = spacing
  }
}
