/*
 * Tests that an InfiniteScrollingReactor appends each loaded page to its state and marks the list
 * as finished at the last page. A stub source records every page number requested and answers at
 * once, with page 2 as the last page. A helper waits for the state of a given page once loading is
 * done.
 */
package app.bookmark

import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InfiniteScrollingReactorTest {

    /**
     * Every page reports contents, so only isLastPage differs between pages.
     */
    private data class Page(val number: Int, override val isLastPage: Boolean) : InfiniteScrollingDTO {
        override val hasContents = true
    }

    @Test
    fun pagesAreAppendedUntilTheLastPage() {
        val requested = mutableListOf<Int>()
        val source = object : AnalyticsTracker<Page> {
            override fun buildRequest(page: Int): Observable<Page> {
                requested.add(page)
                return Observable.just(Page(page, isLastPage = page == 2))
            }

            override fun buildTrackingInput(page: Int, dto: Page) = null
        }
        val reactor = InfiniteScrollingReactor(InfiniteScrollingViewState(), source)

        fun loadAndWait(action: InfiniteScrollingReactor.Action, page: Int): InfiniteScrollingViewState {
            // Subscribed before the dispatch, so a page that lands at once is not missed.
            val states = reactor.viewStates.filter { it.currentPage == page && !it.isLoading }.test()
            reactor.dispatch(action)
            // Blocks until one matching state arrives, so a page that loads later is still
            // awaited.
            return states.awaitCount(1).values().first()
        }

        assertEquals(listOf(Page(1, false)), loadAndWait(InfiniteScrollingReactor.Action.LoadFirstPage, 1).contentDTOs)
        val last = loadAndWait(InfiniteScrollingReactor.Action.LoadNextPage, 2)
        assertEquals(listOf(Page(1, false), Page(2, true)), last.contentDTOs)
        assertTrue(last.isReachedLastPage)

        // Checked right after the dispatch: only pages 1 and 2 have been requested, and both pages
        // are still held.
        reactor.dispatch(InfiniteScrollingReactor.Action.Refresh)
        assertEquals(listOf(1, 2), requested)
        assertEquals(2, reactor.currentViewState.contentDTOs.size)
    }
}
