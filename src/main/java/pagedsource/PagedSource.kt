package pagedsource

import app.support.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl

/**
 * One paged list's pages and the page view state of each loaded page, under the names the event
 * lists give them.
 */
interface PagedSource<DTO : Any> : AnalyticsTracker<DTO> {
    fun loadPage(page: Int): Observable<DTO>

    fun analyticsState(page: Int, dto: DTO): AnalyticsInputImpl?

    override fun buildRequest(page: Int) = loadPage(page)

    override fun buildTrackingInput(page: Int, dto: DTO) = analyticsState(page, dto)
}
