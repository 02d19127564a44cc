package jp.miratia.component.core.loadmorerecyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks the list's model for the next page once the last row has scrolled into view.
 */
internal class ScrollListener(private val recyclerView: LoadMoreRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            this.recyclerView.model.loadNextPage()
        }
    }
}
