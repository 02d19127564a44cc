/*
 * Player model for process clips. It reports playback through a PlaybackAnalyticsTracker, whose
 * timer starts on READY, finishes on ENDED and stops on release(). A caller-named end action is
 * also sent once with the given parameters. An optional tap target controls a detail field for
 * data binding. The field starts visible only for a non-blank target and is hidden once playback
 * is requested.
 */
package jp.miratia.kinarinoapp.service.av

import android.content.Context
import androidx.databinding.ObservableField
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.PlaybackAnalyticsTracker

class ProcessAVPlayerModel(
  context: Context,
  private val catalystEndActionName: String,
  private val catalystParams: Map<String, String>,
  analyticsTargetType: String,
  private val tapTarget: String? = null
) : AVPlayerModel(context) {

  fun getTapTarget(): String? = tapTarget
  private var actionSent = false
  private val analyticsTracker = PlaybackAnalyticsTracker(
    duration = 0.0,
    stateType = analyticsTargetType,
    analyticsParameters = catalystParams
  )
  private val detailVisible: ObservableField<Boolean> = ObservableField<Boolean>()

  fun getDetailVisible(): ObservableField<Boolean> {
    return detailVisible
  }

  init {
    // The field is set here only, as true or false. It is hidden when playWhenReady turns true,
    // and nothing in this class shows it again.
    detailVisible.set(tapTarget != null && tapTarget.isNotBlank())
  }

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    super.onPlayWhenReadyChanged(playWhenReady, reason)
    if (playWhenReady) detailVisible.set(false)
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    // The base handler runs first for every state. The READY and ENDED cases below only add
    // analytics on top of it.
    super.onPlaybackStateChanged(playbackState)
    when (playbackState) {
      3 -> { // Player.STATE_READY
        analyticsTracker.startTimer(player.duration) { player.currentPosition }
      }
      4 -> { // Player.STATE_ENDED
        sendActionOnce()
        analyticsTracker.trackFinish(position = player.currentPosition)
      }
    }
  }

  private fun sendActionOnce() {
    // actionSent keeps the end action to one send per instance, even if ENDED happens again after
    // a replay; trackFinish still runs on every ENDED.
    if (actionSent.not()) {
      actionSent = true
      Catalyst.track(AnalyticsInputImpl.Action(action = catalystEndActionName, data = catalystParams))
    }
  }


  override fun release() {
    super.release()
    analyticsTracker.stopTimer()
  }
}
