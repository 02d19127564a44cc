/*
 * Reports video playback progress for one video. The tracker sends a one-time finish action, and
 * its ProgressTimer polls the player position so that each milestone action fires once. The timer
 * posts a poll every 100 ms on its own HandlerThread. Each poll hops to the main looper to read
 * the position, and the check there fires all due milestones, removes them and reschedules until
 * none remain. Every action carries analyticsParameters, including any action_page set before it
 * fires, plus videoplaytime taken from the position.
 */
package jp.miratia.kinarinoapp.service.analytics

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import catalyst.Analytics
import common.roundTo
import common.toSeconds
import jp.miratia.analytics.AnalyticsInputImpl

class PlaybackAnalyticsTracker(
  private val duration: Double,
  private val stateType: String,
  private var analyticsParameters: Map<String, Any>,
  private val analytics: Analytics = Catalyst
) {
  private var finished = false
  private var timer: ProgressTimer? = null
  fun stopTimer() = timer?.stop()

  fun setActionPage(actionPage: String) {
    // plus returns a new map, so a second call replaces the earlier action_page.
    analyticsParameters = analyticsParameters.plus(Pair("action_page", actionPage))
  }
  fun startTimer(videoLength: Long, getPositionAction: () -> Long) {
    // Only the first call creates a timer; later calls, including one after stopTimer, keep the
    // existing timer because it is never reset.
    if (timer == null) {
      timer = ProgressTimer(videoLength, getPositionAction)
    }
  }
  
  fun trackFinish(position: Long) {
    // The finish action is sent at most once per tracker.
    if (!finished) {
      analytics.track(AnalyticsInputImpl.Action(
        "100_fin",
        analyticsParameters.plus(Pair("videoplaytime", position.toSeconds()))
      ))
      finished = true
    }
  }

  inner class ProgressTimer(videoLength: Long, private val getPositionAction: () -> Long) {
    inner class MilestoneEvent(val threshold: Double, private val actionName: String) {
      private var reached = false
      val isReached: Boolean get() = reached
      
      fun fire(position: Long) {
        analytics.track(AnalyticsInputImpl.Action(
          actionName,
          analyticsParameters.plus(Pair("videoplaytime", position.toSeconds()))
        ))
        reached = true
      }
    }
    
    private var stopped = false
    /**
     * The first milestone uses duration itself, and its name shows duration divided by 1000, e.g.
     * 3000.0 gives (3秒). The others are fractions of videoLength, e.g. 60000 gives 9000 for
     * 15_mile up to 54000 for 90_mile.
     */
    private val milestones = mutableListOf<MilestoneEvent>(
      MilestoneEvent(duration, "${stateType}再生カウント(${(duration.toInt() / 1000)}秒)"),
      MilestoneEvent(videoLength *.15, "15_mile"),
      MilestoneEvent(videoLength *.30, "30_mile"),
      MilestoneEvent(videoLength *.45, "45_mile"),
      MilestoneEvent(videoLength *.6, "60_mile"),
      MilestoneEvent(videoLength *.75, "75_mile"),
      MilestoneEvent(videoLength *.9, "90_mile")
    )
    private val pollTask = Runnable { tick() }
    private var thread: HandlerThread? = null
    private var handler: Handler
    
    init {
      val newThread = HandlerThread("AVAnalyticsTrackerThread")
      thread = newThread
      newThread.start()
      handler = Handler(newThread.looper)
      schedulePoll()
    }
    
    private fun tick() {
      if (stopped) {
        quitThread()
        return
      }
      
      // 再生位置の取得はメインスレッドで行う
      Handler(Looper.getMainLooper()).post { checkMilestones() }
    }
    
    private fun schedulePoll(): Boolean {
      return handler.postDelayed(pollTask, 100)
    }
    
    private fun quitThread() {
      thread?.quit()
      thread = null
    }
    
    private fun checkMilestones() {
      val position = getPositionAction.invoke()
      // Every milestone whose threshold lies below the rounded position fires in the same check,
      // so a seek past several thresholds sends all of them at once.
      val dueMilestones = milestones.filter { it.threshold < position.roundTo(3) }
      dueMilestones.forEach { m -> m.fire(position) }
      
      val reached = milestones.filter { it.isReached }
      // Fired milestones are dropped so that none fires twice.
      milestones.removeAll(reached.toSet())
      if (milestones.isNotEmpty()) {
        schedulePoll()
      } else {
        quitThread()
      }
    }
    
    fun stop() {
      quitThread()
      // A tick still queued sees stopped and quits the thread instead of checking milestones.
      stopped = true
    }
  }
}
