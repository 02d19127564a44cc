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
