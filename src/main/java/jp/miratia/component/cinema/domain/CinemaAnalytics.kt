/*
 * Sends the cinema screen's page views and actions to the catalyst tracker.
 */
package jp.miratia.component.cinema.domain

import catalyst.CatalystHolder
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * The cinema screen's page views, sent with the cinema's catalyst parameters.
 */
internal class CinemaAnalytics(private val catalystParameters: Map<String, Any>) {
    private val pageName = "アオゾラ座の週末シネマ"

    fun trackPage(page: Int) {
        // The page number is added under "paging". For page 2 the parameters go out with paging =
        // 2, replacing any paging value already in the map.
        CatalystHolder.catalyst.track(AnalyticsInputImpl.State(pageName, catalystParameters + ("paging" to page)))
    }

    fun trackAction(dto: CatalystTrackActionDTO) {
        CatalystHolder.catalyst.track(AnalyticsInputImpl.Action(dto.trackAction, dto.parameters))
    }
}
