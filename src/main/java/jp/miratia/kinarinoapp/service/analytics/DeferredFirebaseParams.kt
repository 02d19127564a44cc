/*
 * Holds the first Firebase params DTO it gets and logs it through FirebaseAnalyticsHolder while
 * the ready flag is true; setReady changes the flag without logging.
 */
package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO

/**
 * 最初に渡された [FirebaseAnalyticsParamsDTO] を保持し、送信可能な状態のときに送信する。
 */
class DeferredFirebaseParams {
    private var pendingParams: FirebaseAnalyticsParamsDTO? = null
    private var ready = false

    fun setParams(input: FirebaseAnalyticsParamsDTO) {
        // Later DTOs are dropped, and the held DTO stays after logging, so every
        // setReadyAndFlush(true) logs it again.
        if (pendingParams != null) return
        pendingParams = input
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
        pendingParams?.let {
            FirebaseAnalyticsHolder.logEventParams(it)
        }
    }
}
