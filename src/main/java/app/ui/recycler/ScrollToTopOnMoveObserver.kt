/*
 * Scrolls a RecyclerView to the top only when a single item is inserted at position 0, ignoring
 * other adapter changes.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopOnMoveObserver(
  private val recyclerView: RecyclerView
) : RecyclerView.AdapterDataObserver() {

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    super.onItemRangeInserted(positionStart, itemCount)
    if (positionStart == 0 && itemCount == 1) {
      recyclerView.scrollToPosition(0)
    }
  }
}
