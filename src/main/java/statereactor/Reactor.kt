package statereactor

import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import pagedsource.PagedSource

/**
 * The paged list reactor typed by its page DTO, its change and its navigation: pages come from
 * the source, each loaded page's state goes to the tracker.
 */
class Reactor<DTO : InfiniteScrollingDTO, Change, Navigation>(
    initialState: InfiniteScrollingViewState,
    source: PagedSource<DTO>,
    screenTracker: DeferredCatalystInput,
    repository: Any?,
) : InfiniteScrollingReactor(initialState, source, screenTracker, repository) {

    /**
     * The list actions under this reactor's name.
     */
    object Action {
        // Reloads the list from its first page.
        val Refresh = InfiniteScrollingReactor.Action.Reload
    }
}
