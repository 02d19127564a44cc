/*
 * Sends one page view, holding it until tracking is enabled, and strips the ad fields from every
 * send after the first.
 */
package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.analytics.AnalyticsInputImpl

class AdControlPVAnalytics {
    private var enabled = false
    var state: AnalyticsInputImpl.State? = null

    // Only the first page view sent carries the ad fields.
    var includeAdFields = true

    fun sendPageView(input: AnalyticsInputImpl.State) {
        // Later page views are ignored while a state is stored.
        if (state != null) return
        state = input
        sendIfAvailable()
    }

    var isEnabled: Boolean
        get() = enabled
        /**
         * JvmName avoids a JVM signature clash with setEnabled below; Java sees this setter as
         * enable.
         */
        @JvmName("enable") set(value) = setEnabled(value)

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        sendIfAvailable()
    }

    private fun sendIfAvailable() {
        val input = state?.takeIf { enabled } ?: return
        if (includeAdFields) {
            Catalyst.track(input)
            includeAdFields = false
            return
        }

        // A repeat send, such as another setEnabled(true) call, goes out from a copy without
        // adcount_fl and ad_article_id.
        val dimensionsMap = input.data.toMutableMap()
        dimensionsMap.remove("adcount_fl")
        dimensionsMap.remove("ad_article_id")
        Catalyst.track(
            input.copy(
                data = dimensionsMap,
            )
        )
        includeAdFields = false
    }
}
