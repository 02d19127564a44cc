/*
 * Holds the immutable display state for a paged, infinitely scrolling list: visibility flags,
 * loaded items, pending changes, the paging position and separate initial and bottom loading
 * states.
 */
package app.model.content

import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * 無限スクロールのフレームワークを使って表示される DTO のリスト表示のための ViewState
 */
data class InfiniteScrollingViewState(
    val isShownContent: Boolean = false,
    val isShownNoHits: Boolean = false,
    val isRefreshLoading: Boolean = false,
    val contentDTOs: List<Any> = emptyList(),
    val contentChanges: List<Any> = emptyList(),
    val isReachedLastPage: Boolean = false,
    val currentPage: Int = 0,
    val initialLoadingViewState: LoadingViewState = LoadingViewState(),
    val bottomLoadingViewState: LoadingViewState = LoadingViewState(),
) {
    /**
     * True when any of the initial, bottom or refresh loads is running.
     */
    val isLoading: Boolean
        get() = initialLoadingViewState.isLoading || bottomLoadingViewState.isLoading || isRefreshLoading
}
