package app.support

import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO

/**
 * What a paged list needs from one kind of content: the request for a page, and the screen
 * analytics input read from a loaded page (null when the page carries none).
 */
interface AnalyticsTracker<DTO : Any> {
    fun buildRequest(page: Int): Observable<DTO>

    fun buildTrackingInput(page: Int, dto: DTO): AnalyticsInputImpl?

    // The Firebase view event parameters for a loaded page; most lists send none.
    fun buildAnalyticsParams(page: Int, dto: DTO): FirebaseAnalyticsParamsDTO? = null
}
