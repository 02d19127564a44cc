/*
 * Player model for movie content. It keeps data-binding fields for the play/pause and volume
 * icons, the ended state and replay visibility, and sends an analytics event for each user
 * control. Playback starts on the first READY. Each READY also starts a PlaybackAnalyticsTracker
 * timer, which ENDED reports as finished and release() stops. State changes feed the ended flag
 * and the weakly held PlaybackListener, which also hears about volume changes. watchOtherVideos
 * hands control back through the AvListener delegate.
 */
package jp.miratia.kinarinoapp.service.av

import android.content.Context
import androidx.databinding.ObservableField
import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.PlaybackAnalyticsTracker

class MovieContentAVPlayerModel(
  actionPage: String,
  catalystParams: Map<String, String>,
  context: Context,
  avPlayerModelDelegate: AvListener
) : AVPlayerModel(context) {


  private val buffering = ObservableField(false)
  private val delegate: AvListener = avPlayerModelDelegate
  private var actionPage: String = actionPage
  private var listenerRef: WeakReference<PlaybackListener>? = null
  private val ended: ObservableField<Boolean> = ObservableField(false)
  private val volumeIconRes = ObservableField(R.drawable.ic_sound_muted)
  private val playPauseIconRes = ObservableField(R.drawable.ic_play)
  fun getPlayPauseIconRes(): ObservableField<Int> = playPauseIconRes
  fun getBuffering(): ObservableField<Boolean> = buffering
  private val replayVisible: ObservableField<Boolean> = ObservableField(true)
  private val skipMillis = 5_000L
  /**
   * Gets the player's duration and a lambda that reads the current position on demand, so it
   * always sees the live position.
   */
  private val analyticsTracker = PlaybackAnalyticsTracker(
    duration = 3_000.0,
    stateType = "動画",
    analyticsParameters = catalystParams
  )
  interface PlaybackListener {
    fun onEnded()

    fun onVolumeChanged()
  }


  var muted: Boolean = true
    private set

  private var started: Boolean = false
  private fun ensureStarted() {
    if (!started) {
      play()
      started = true
    }
  }

  override fun setState(newState: AVPlayerState) {
    super.setState(newState)
    // Counts as ended only when the player stops while isPlayOnPrepare() is true. The same flag is
    // what getMuteButtonVisible exposes.
    val ended = newState == AVPlayerState.Stop && this.isPlayOnPrepare()
    // The base class sets its first state while it is built, before this field exists.
    this.ended?.set(ended)
    if (ended) {
      listenerRef?.getOrNull()?.onEnded()
    }

    when (newState) {
      AVPlayerState.Play -> {
        playPauseIconRes.set(R.drawable.ic_pause)
      }

      AVPlayerState.Stop -> {
        playPauseIconRes.set(R.drawable.ic_play)
      }
      else -> {
        // Do nothing.
      }
    }
  }

  override fun togglePlayback() {
    // Reads the state before super toggles it, so the logged label is the action the tap performs:
    // Play logs the pause label and Stop logs the play label. Any other state logs nothing.
    when (stateField.get()) {
      AVPlayerState.Play -> logGeneralAction("一時停止")
      AVPlayerState.Stop -> logGeneralAction("再生")
      else -> {
        // Do nothing.
      }
    }
    super.togglePlayback()
  }

  private fun logGeneralAction(generalFl: String) {
    Catalyst.track(AnalyticsInputImpl.Action(action = "一時停止_再生機能_タップ ", data = mapOf(
        "action_page" to actionPage,
        "general_fl" to generalFl
    )))
  }

  fun getMuteButtonVisible(): ObservableField<Boolean> {
    return ended
  }

  fun getReplayVisible(): ObservableField<Boolean> {
    return replayVisible
  }
  fun getVolumeIconRes(): ObservableField<Int> {
    return volumeIconRes
  }

  fun logSoundToggle() {
    Catalyst.track(
      AnalyticsInputImpl.Action(
        action = "音声切り替えボタン_タップ ",
        data = mapOf("action_page" to actionPage, "general_fl" to if (muted) "音声OFF" else "音声ON")
      )
    )
  }

  /**
   * When the player has ended, playback restarts from the beginning; otherwise it is handed to
   * playIfNotError.
   */
  fun togglePlayback2() {
    // 4 is Player.STATE_ENDED
    if (player.playbackState == 4) {
      restartPlayback()
    } else {
      playIfNotError()
    }
  }

  fun setMuted(muted: Boolean) {
    // Unless isPlayOnPrepare() is true, the call does nothing: the volume, icon, listener and
    // muted all stay as they are.
    if (isPlayOnPrepare().not()) return
    if (muted) {
      player.volume = 0f
      volumeIconRes.set(R.drawable.ic_sound_muted)
    } else {
      player.volume = 1f
      volumeIconRes.set(R.drawable.ic_sound)
    }
    listenerRef?.getOrNull()?.onVolumeChanged()
    // muted is set after onVolumeChanged runs, so a listener that reads muted during the callback
    // still sees the old value.
    this.muted = muted
  }

  fun replay() {
    prepareSource(getCurrentUrl(), true)
    restartPlayback()
  }

  fun rewind() {
    // Does nothing while positionField is null. Example: at 3,000 ms, 3,000 − 5,000 = −2,000,
    // which maxOf clamps to a seek to 0.
    positionField.get()?.also { position ->
      val newPosition = position - skipMillis
      Catalyst.track(
        AnalyticsInputImpl.Action(
          action = "巻き戻し機能_タップ",
          data = mapOf("action_page" to actionPage)
        )
      )
      seekTo(maxOf(0L, newPosition))
    }
  }

  fun skipForward() {
    positionField.get()?.also { position ->
      val newPosition = position + skipMillis
      // A null duration counts as 0, and then every forward skip seeks to 0. Example: a position
      // of 58,000 with a duration of 60,000 gives minOf(63,000, 60,000) = 60,000.
      val duration = durationField.get() ?: 0
      Catalyst.track(
        AnalyticsInputImpl.Action(
          action = "早送り機能_タップ",
          data = mapOf("action_page" to actionPage)
        )
      )
      seekTo(minOf(newPosition, duration.toLong()))
    }
  }

  fun watchAgain() {
    Catalyst.track(
      AnalyticsInputImpl.Action(
        action = "もう一度見る_タップ",
        data = mapOf("action_page" to actionPage)
      )
    )
    restartPlayback()
  }

  fun watchOtherVideos() {
    Catalyst.track(
      AnalyticsInputImpl.Action(
        action = "他の動画を見る_タップ",
        data = mapOf("action_page" to actionPage)
      )
    )
    delegate.onFinished()
  }

  fun setListener(listener: WeakReference<PlaybackListener>?) {
    this.listenerRef = listener
  }

  fun setActionPage(actionPage: String) {
    this.actionPage = actionPage
    analyticsTracker.setActionPage(actionPage)
  }

  fun setReplayVisible(visible: Boolean) {
    replayVisible.set(visible)
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    buffering.set(playbackState == 4)
    when (playbackState) {
      3 -> { // Player.STATE_READY
        super.onPlaybackStateChanged(playbackState)
        ensureStarted()
        // The timer starts again on every READY transition, not only the first one.
        analyticsTracker.startTimer(player.duration) { player.currentPosition }
      }

      4 -> { // Player.STATE_ENDED
        loadingField.set(false)
        stopPlayback()
        analyticsTracker.trackFinish(position = player.currentPosition)
      }

      else -> {
        super.onPlaybackStateChanged(playbackState)
      }
    }
  }

  override fun release() {
    // The tracker timer is stopped after the base release, so nothing stays running once the
    // player is gone.
    super.release()
    analyticsTracker.stopTimer()
  }
}
