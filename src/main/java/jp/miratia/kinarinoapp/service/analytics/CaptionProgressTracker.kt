/*
 * Sends one Catalyst action per distinct caption title, carrying the seconds elapsed on its timer
 * and the map from setAnalyticsParameters, whose keys override equally named ones. The caller
 * drives the timer methods, and clearShownCaptions lets titles be sent again.
 */
package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ElapsedTimer

class CaptionProgressTracker {
    private val shownCaptions: MutableList<String> = mutableListOf()
    private val timer: ElapsedTimer = ElapsedTimer()
    private var extraParams: Map<String, Any> = emptyMap()

    fun onCaptionShown(captionTitle: String) {
        // A title is marked shown before the timer is read, so a title shown while
        // getElapsedSeconds gives null is never sent until the list is cleared.
        if (!shownCaptions.contains(captionTitle)) {
            shownCaptions.add(captionTitle)
            timer.getElapsedSeconds()?.let {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "お買いもの_ピックアップ_スクロール率",
                        data = mapOf(
                            "progress" to captionTitle,
                            "time_spent" to it,
                        ) + extraParams,
                    ),
                )
            }
        }
    }

    fun startTimer() {
        timer.start()
    }

    fun pauseTimer() {
        timer.pause()
    }

    fun resumeTimer() {
        timer.resume()
    }

    fun clearShownCaptions() {
        shownCaptions.clear()
    }

    fun setAnalyticsParameters(analyticsParameters: Map<String, Any>) {
        extraParams = analyticsParameters
    }
}
