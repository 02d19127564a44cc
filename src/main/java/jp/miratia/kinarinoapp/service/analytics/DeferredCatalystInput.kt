package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.analytics.AnalyticsInputImpl

/**
 * 最後に渡された [AnalyticsInputImpl] を保持し、送信可能な状態のときに送信する。
 */
class DeferredCatalystInput {
    private var pendingInput: AnalyticsInputImpl? = null
    private var ready = false

    fun setInput(input: AnalyticsInputImpl) {
        // Each call replaces any pending input, so only the latest one is sent.
        pendingInput = input
        flushIfReady()
    }

    fun setReadyAndFlush(ready: Boolean) {
        this.ready = ready
        flushIfReady()
    }

    // The map screen's page view sends once the screen is shown, under this name.
    fun setEnabled(isEnabled: Boolean) = setReadyAndFlush(isEnabled)

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    private fun flushIfReady() {
        if (!ready) return
        // This is not cleared after tracking, so a repeated flush while ready sends it again.
        pendingInput?.let {
            Catalyst.track(it)
        }
    }
}
