/*
 * A RecyclerView that keeps one ScrollListener, registered only while attached to a window, and a
 * LoadMoreModel that turns the PagingStore's loaded page into at most one request per next page,
 * reported through PageListener.
 */
package jp.miratia.component.core.loadmorerecyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import paging.PagingStore

internal class LoadMoreRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs){
    private val scrollListener = ScrollListener(this)
    internal var model = LoadMoreModel()


    class LoadMoreModel {
        // Remembers the last page sent to pageListener so repeated calls for the same next page
        // are dropped; starting at 1 means a loaded page of 0 never requests page 1.
        private var lastRequestedPage = 1
        var pageListener: PageListener? = null
        var store: PagingStore? = null

        /**
         * 現在のページの次のページをリクエスト
         */
        fun loadNextPage() {
            // Does nothing while the store, its loaded page or its last-page flag is unset.
            val store = store ?: return
            val currentPage = store.loadedPage.value ?: return
            val isLastPage = store.isLastPage.value ?: return
            val targetPage = currentPage+1
            // Example: loaded page 3, not last, so page 4 is requested once; later calls while the
            // loaded page is still 3 see 4 == lastRequestedPage and skip.
            if (targetPage != lastRequestedPage && !isLastPage){
                pageListener?.onPageRequested(targetPage)
                lastRequestedPage = targetPage
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding here and removing on detach keeps exactly one registration per attachment.
        addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnScrollListener(scrollListener)
    }


    interface PageListener {
        fun onPageRequested(page: Int)
    }
}
