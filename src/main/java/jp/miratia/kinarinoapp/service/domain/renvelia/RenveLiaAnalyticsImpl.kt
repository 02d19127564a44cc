/*
 * Sends a tap event through the shared Catalyst tracker, using the page state and action name
 * given at construction. As a data class, two instances with the same state and clickAction are
 * equal.
 */
package jp.miratia.kinarinoapp.service.domain.renvelia

import catalyst.CatalystHolder
import jp.miratia.analytics.AnalyticsInputImpl

data class RenveLiaAnalyticsImpl(
    private val state: String,
    private val clickAction: String,
) : RenveLiaAnalytics {
    override fun sendTapEvent(
        searchKeyword: String,
        tapArea: String,
    ) {
        // tap_contents is "一覧" when the keyword is blank, whitespace-only included, and "検索"
        // otherwise. The pairs are spread into the Action varargs.
        CatalystHolder.catalyst.track(
            input = AnalyticsInputImpl.Action(clickAction, *arrayOf(
                "action_page" to state,
                "search_keyword" to searchKeyword,
                "tap_area" to tapArea,
                "tap_contents" to if (searchKeyword.isBlank()) "一覧" else "検索"
            ))
        )
    }

}
