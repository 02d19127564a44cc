/*
 * Swaps the play/pause icon as the state moves between Play and Stop, and starts playback the
 * first time the player reaches READY. The initialized flag keeps later READY transitions from
 * calling play() again. On ENDED the base handler is skipped: loading is cleared and playback
 * stopped here instead.
 */
package jp.miratia.kinarinoapp.service.av

import android.content.Context
import androidx.databinding.ObservableField
import jp.miratia.kinarinoapp.R

class BasicAVPlayerModel(context: Context) : AVPlayerModel(context) {

  val playIconRes = ObservableField(R.drawable.ic_play)
  val buffering = ObservableField(false)
  private var initialized = false

  /**
   * Loads the current URL again through prepareSource before restarting, instead of only seeking
   * back.
   */
  fun replay() {
    prepareSource(getCurrentUrl(), true)
    restartPlayback()
  }

  override fun setState(newState: AVPlayerState) {
    super.setState(newState)
    when (newState) {
      AVPlayerState.Play -> {
        playIconRes.set(R.drawable.ic_pause)
      }

      AVPlayerState.Stop -> {
        playIconRes.set(R.drawable.ic_play)
      }
      else -> {
        // Do nothing.
      }
    }
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    buffering.set(playbackState == 4)
    when (playbackState) {
      3 -> { // Player.STATE_READY
        super.onPlaybackStateChanged(playbackState)
        initOnce()
      }

      4 -> { // Player.STATE_ENDED
        loadingField.set(false)
        stopPlayback()
      }

      else -> {
        super.onPlaybackStateChanged(playbackState)
      }
    }
  }

  private fun initOnce() {
    if (!initialized) {
      play()
      initialized = true
    }
  }


}
