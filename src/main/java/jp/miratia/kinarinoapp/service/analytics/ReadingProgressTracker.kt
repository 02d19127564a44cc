/*
 * Reports how far an article has been read as one Catalyst action per milestone of 20, 50, 75 and
 * 100 percent. start supplies the content size and base parameters, the timer methods measure time
 * spent, and reportProgress turns a position into reached milestones.
 */
package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ElapsedTimer
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

class ReadingProgressTracker(isSaloned: Boolean) {
    private var contentSize: Int? = null
    private var trackState: CatalystTrackStateDTO? = null
    private var started = false
    private val eventName = if (isSaloned) "サロン記事_詳細_読了" else "記事_詳細_読了"
    private val pageName = if (isSaloned) "サロン記事_詳細" else "記事_詳細"
    private val actionPage = "記事"
    private val milestones = Milestones(listOf(0.2, 0.5, 0.75, 1.0))

    private val timer = ElapsedTimer()

    fun start(size: Int, state: CatalystTrackStateDTO?) {
        contentSize = size
        trackState = state
        started = true
    }

    fun reportProgress(position: Int) {
        if (!started) return
        val size = contentSize ?: return
        val passed = timer.getElapsedSeconds() ?: return
        // Example: size 40 and position 30 give 0.75, so a first call emits 0.2, 0.5 and 0.75 at
        // once; a size of 0 makes any positive position reach all four.
        milestones.takeReachedMilestones(position / size.toDouble())
            .forEach { milestone ->
                val parameters = (
                        trackState?.parameters?.toMutableMap()
                            ?: mutableMapOf()
                        ).apply {
                        // Base parameters from start are copied, then these keys overwrite any of
                        // the same name; progress is the milestone with two decimals, such as
                        // 0.50.
                        this["action_page"] = pageName
                        this["a.action"] = actionPage
                        this["progress"] = String.format("%.2f", milestone)
                        this["time_spent"] = passed
                        this["content_size"] = size
                    }

                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = eventName,
                        data = parameters,
                    ),
                )
            }
    }

    fun pauseTimer() {
        timer.pause()
    }

    fun resumeTimer() {
        timer.resume()
    }

    fun startTimer() {
        timer.start()
    }

    private class Milestones(milestones: List<Double>) {
        /**
         * Milestones are removed once reported and start does not restore them, so each is sent at
         * most once per tracker.
         */
        private val remaining = milestones.toMutableList()

        fun takeReachedMilestones(progress: Double): List<Double> {
            val reached = remaining.filter { progress >= it }
            remaining.removeAll(reached.toSet())
            return reached
        }
    }
}
