/*
 * Scrolls a RecyclerView back to its first position whenever its adapter reports a full change, a
 * range change with or without payload, an insertion, a move or a removal.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopOnChangeObserver(
  private val recyclerView: RecyclerView
) : RecyclerView.AdapterDataObserver() {

  override fun onChanged() {
    super.onChanged()
    recyclerView.scrollToPosition(0)
  }

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    super.onItemRangeChanged(positionStart, itemCount)
    recyclerView.scrollToPosition(0)
  }

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
    // The base payload variant forwards to the two-argument onItemRangeChanged overridden above,
    // so a payload change scrolls to position 0 twice.
    super.onItemRangeChanged(positionStart, itemCount, payload)
    recyclerView.scrollToPosition(0)
  }

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    super.onItemRangeInserted(positionStart, itemCount)
    recyclerView.scrollToPosition(0)
  }

  override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
    recyclerView.scrollToPosition(0)
  }

  override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    super.onItemRangeRemoved(positionStart, itemCount)
    recyclerView.scrollToPosition(0)
  }
}
