/*
 * Adds spacing around product grid cells so that each row's outer edges get the full spacing and
 * the inner gaps are split between neighbouring cells. Each cell's left and right offsets come
 * from the columns that GridSpanCalculator says it covers.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.DpConverter

/**
 * 商品一覧グリッドのセル間隔を調整
 */
class GridSpacingItemDecoration(
  context: Context,
  private val spanCount: Int,
  spacingDp: Int,
  private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {
  /**
   * Converted once from dp to pixels, and used for every offset below.
   */
  private val spacing = DpConverter.dpToPx(context, spacingDp)

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val isCompatibleHolder = (parent.findContainingViewHolder(view) as EpoxyViewHolder)
      .model is EpoxyModelBuilder
    // Only items whose Epoxy model is an EpoxyModelBuilder get offsets; any other item keeps
    // outRect as given.
    if (!isCompatibleHolder) return
    val itemPosition = parent.getChildAdapterPosition(view)
    val gridLocation = GridSpanCalculator.locate(
      spanSizeLookup,
      itemPosition,
      spanCount
    )
    val columnRange = gridLocation.columnRange

    for (column in columnRange) {
      // LEFT
      if (column == gridLocation.columnStartIndex) {
        // For example, with spanCount 2 and spacing 16, column 0 gets left 16 and right 8, and
        // column 1 gets left 8 and right 16, so the inner gap adds up to 16.
        outRect.left += spacing - (column * spacing / spanCount)
      }

      // RIGHT
      if (column == gridLocation.columnEndIndex) {
        outRect.right += (column + 1) * spacing / spanCount
      }
    }

    // TOP, BOTTOM
    outRect.top = spacing
    // Top and bottom are assigned rather than added, so every row gets the full spacing on both
    // sides.
    outRect.bottom = spacing
  }
}
