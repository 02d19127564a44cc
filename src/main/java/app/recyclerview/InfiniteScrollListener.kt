package app.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import jp.miratia.kinarinoapp.view.util.Refreshable

/**
 * Asks the refreshable for more once the last visible row is within THRESHOLD of the last row
 * that the predicate counts as content. Rows the predicate rejects (headers, footers, the loading
 * row) neither count nor trigger.
 */
class InfiniteScrollListener(
    private val refreshable: Refreshable,
    private val isContentModel: (EpoxyModel<*>) -> Boolean,
) : RecyclerView.OnScrollListener() {

    private var requestedAtCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll can reach the end.
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? EpoxyControllerAdapter ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) return
        val lastContent = (adapter.itemCount - 1 downTo 0)
            .firstOrNull { isContentModel(adapter.getModelAtPosition(it)) } ?: return
        // One request per list length: the next one waits until more rows have come in.
        if (lastContent - lastVisible <= THRESHOLD && lastContent + 1 > requestedAtCount) {
            requestedAtCount = lastContent + 1
            refreshable.refresh()
        }
    }

    companion object {
        private const val THRESHOLD = 5
    }
}
