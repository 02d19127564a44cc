@file:JvmName("LoadMoreRecyclerViewBindings")

package jp.miratia.component.core.loadmorerecyclerview

import androidx.databinding.BindingAdapter
import paging.PagingStore

/**
 * app:pagingStore and app:pageListener: as the list scrolls to its end, the listener is asked for
 * the page after the store's loaded one.
 */
@BindingAdapter("pagingStore", "pageListener")
internal fun LoadMoreRecyclerView.setPaging(store: PagingStore?, listener: LoadMoreRecyclerView.PageListener?) {
    model.store = store
    model.pageListener = listener
}
