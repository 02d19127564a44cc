package app.ui.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

/**
 * Creates a horizontal spacing between items, with an edge spacing before the first item and after the last one.
 */
class LinearSpacingDecoration(
  context: Context,
  edgeSpacingDp: Int,
  spacingDp: Int,
): RecyclerView.ItemDecoration() {

  private val edgeSpacing = DpConverter.dpToPx(context, edgeSpacingDp)
  private val spacing = DpConverter.dpToPx(context, spacingDp)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // The last index comes from the layout state's item count, not from the visible children.
    val lastIdx = state.itemCount - 1
    val position = parent.getChildAdapterPosition(view)

    if (position == 0) {
      outRect.left = edgeSpacing
    }
    // The last item gets the edge spacing on its right instead of the gap. With a single item,
    // position 0 is also lastIdx, so it gets edge spacing on both sides.
    if (position != lastIdx) {
      outRect.right = spacing
    } else {
      outRect.right = edgeSpacing
    }
  }
}
