/*
 * Holds the first analytics state it is given and sends it through the catalyst tracker once
 * enabled, while city actions are sent at once when the city carries catalyst data.
 */
package jp.miratia.component.city

import catalyst.CatalystHolder
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.city.CityDTO

class CityAnalytics {
    private var enabled = false
    private var pendingState: AnalyticsInputImpl.State? = null

    private fun sendPendingState() {
        if (enabled) {
            pendingState?.let { CatalystHolder.catalyst.track(it) }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        sendPendingState()
    }

    fun recordState(state: AnalyticsInputImpl.State) {
        // pendingState is never cleared, so only the first recorded state is kept and later ones
        // are dropped.
        if (pendingState == null) {
            pendingState = state
            sendPendingState()
        }
    }

    fun trackCityAction(city: CityDTO) {
        city.catalyst?.let {
            CatalystHolder.catalyst.track(AnalyticsInputImpl.Action(it.trackAction, it.parameters))
        }
    }
}
