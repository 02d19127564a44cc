/*
 * Adds a one-time automatic start to the base player model. A timer runs once after 2.5 seconds.
 * It arms resumeOnReady and starts playback straight away if the player is already ready;
 * otherwise the next READY state change starts it. autoPlayed limits this automatic start to a
 * single time and is exposed for data binding. Each start goes through startPlayback, which plays,
 * sends an analytics event and calls play on the weakly held AvControl listener. Errors, the end
 * of playback and pausing are also passed on to that listener.
 */
package jp.miratia.kinarinoapp.service.av

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.common2.applySchedulers
import app.common2.getOrNull
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.util.av.AvControl
import io.reactivex.rxjava3.core.Observable

class AutoPlayAVPlayerModel(context: Context) : AVPlayerModel(context) {

  private var listenerRef: WeakReference<AvControl>? = null
  private val autoPlayed: ObservableBoolean = ObservableBoolean(false)
  private var subscription: Disposable? = null
  private var resumeOnReady: Boolean = false

  /**
   * The interval would tick every 2.5 seconds, but the subscriber disposes it on its first tick,
   * so it acts as a single delay. resetIfNotError disposes it earlier, so in that case the tick
   * never comes.
   */
  init {
    subscription = Observable.interval(2_500, TimeUnit.MILLISECONDS)
      .applySchedulers()
      .subscribe {
        resumeOnReady = true
        // 3 is Player.STATE_READY
        if (player.playbackState == 3) {
          autoPlayOnce()
        }
        subscription?.dispose()
      }
  }

  /**
   * Because autoPlayed is checked here, the timer tick and the READY callback together start
   * playback at most once; playNow skips this check.
   */
  private fun autoPlayOnce() {
    if (!autoPlayed.get()) {
      startPlayback()
      autoPlayed.set(true)
    }
  }

  private fun startPlayback() {
    play()
    Catalyst.track(
      AnalyticsInputImpl.Action(
        action = "動画再生",
        data = mapOf("action_page" to "サロン詳細", "tap_area_detail" to "0")
      )
    )
    listenerRef?.getOrNull()?.let(AvControl::play)
  }

  fun getAutoPlayed(): ObservableBoolean {
    return autoPlayed
  }

  override fun setState(newState: AVPlayerState) {
    super.setState(newState)
    if (newState == AVPlayerState.Error) {
      listenerRef?.getOrNull()?.pause()
    }
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    super.onPlaybackStateChanged(playbackState)
    if (playbackState == 3) { // Player.STATE_READY
      if (resumeOnReady) {
        autoPlayOnce()
      }
    } else if (playbackState == 4) { // Player.STATE_ENDED
      stopPlayback()
      listenerRef?.getOrNull()?.stop()
    }
  }

  override fun pausePlayer() {
    super.pausePlayer()
    listenerRef?.getOrNull()?.release()
  }

  /**
   * Arms resumeOnReady but also marks autoPlayed as true, so no automatic start follows a reset.
   */
  override fun resetIfNotError() {
    super.resetIfNotError()
    subscription?.dispose()
    this.resumeOnReady = true
    this.autoPlayed.set(true)
  }

  fun playNow() {
    startPlayback()
  }

  fun setListener(listener: WeakReference<AvControl>?) {
    this.listenerRef = listener
  }
}
