package reactorstate

import app.model.content.InfiniteScrollingViewState

/**
 * The paged list's state: loaded pages, loading rows and the current page.
 */
typealias ReactorState = InfiniteScrollingViewState
