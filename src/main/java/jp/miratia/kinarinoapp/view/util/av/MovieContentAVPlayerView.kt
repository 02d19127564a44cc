/*
 * Hosts a movie player layout and turns taps, double taps, seek-bar drags and button clicks into
 * calls on the bound model. It also reacts to model callbacks by animating the mute button. Every
 * input path reads binding.model at the moment of the event, so input before a model is bound does
 * nothing. The only state is animationSet, the last set started on the mute button, which
 * onVolumeChanged reads to choose between a fresh set and a continued one. Listeners are attached
 * once, in init, after binding has been inflated.
 */
package jp.miratia.kinarinoapp.view.util.av

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import anim.AnimationFactory
import app.databinding.MoviePlayerBinding
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.av.AVPlayerModel
import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel

class MovieContentAVPlayerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : LinearLayout(context, attrs), MovieContentAVPlayerModel.PlaybackListener {

  /**
   * With attachToRoot true, the inflated layout becomes a child of this LinearLayout. This
   * initializer sits above init, so binding already exists when bindClickListeners runs.
   */
  val binding =
    DataBindingUtil.inflate<MoviePlayerBinding>(
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
      R.layout.movie_content_av_player_view,
      this,
      true
    )

  /**
   * Holds null until the first volume change. After that it holds the most recent set, whether it
   * is running or has ended.
   */
  private var animationSet: AnimationSet? = null
  private var disposable: Disposable? = null

  init {
    bindClickListeners()
  }

  /**
   * Each call builds a separate detector. DownGestureListener returns true from onDown, so the
   * touch listener consumes ACTION_DOWN and the view keeps getting the rest of the gesture.
   * Without that, no tap or double tap would be detected.
   */
  private fun getGestureDetector(): GestureDetector {
    return GestureDetector(context, DownGestureListener())
  }

  private fun createDoubleTapListener(action: () -> Unit): GestureDetector.SimpleOnGestureListener {
    return ActionGestureListener(action, this)
  }

  /**
   * A single tap only fires as onSingleTapConfirmed once the double-tap timeout passes without a
   * second tap. So on either touch area a single tap toggles playback, and a double tap runs only
   * the given action.
   */
  private class ActionGestureListener(private val action: () -> Unit, private val view: MovieContentAVPlayerView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent): Boolean {
      action.invoke()
      return super.onDoubleTap(event)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      view.binding.model?.togglePlayback()
      return super.onSingleTapConfirmed(e)
    }
  }

  private fun bindClickListeners() {
    binding.playButton.setOnClickListener { onPlayPauseClick(this, it) }
    binding.fullscreenButton.setOnClickListener { onBackClick(this, it) }
    binding.timeLayout.setOnClickListener { onNextClick(this, it) }
    binding.thumbnail.setOnClickListener { onRewindClick(this, it) }
    binding.timeView.setOnClickListener { onFastForwardClick(this, it) }
    binding.muteButton.setOnClickListener { onRepeatClick(this, it) }

    // Each area gets its own detector so their double-tap actions stay apart: double tap on
    // touchArea rewinds, double tap on overlay skips forward.
    val doubleTap = getGestureDetector()
    doubleTap.setOnDoubleTapListener(createDoubleTapListener {
      binding.model?.rewind()
    })
    binding.touchArea.setOnTouchListener { view, event ->
      forwardTouchToSecondDetector(doubleTap, view, event)
    }

    val doubleTap2 = getGestureDetector()
    doubleTap2.setOnDoubleTapListener(createDoubleTapListener {
      binding.model?.skipForward()
    })
    binding.overlay.setOnTouchListener { view, event ->
      forwardTouchToDoubleTapDetector(doubleTap2, view, event)
    }

    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags write positionField, so progress changes set from code are not fed back
        // into the model.
        if (fromUser) {
          binding.model?.positionField?.set(progress)
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        binding.model?.isSeeking = true
      }

      // The seek happens once, on release. A bar left at 5000 leads to seekTo(5000L), and a null
      // bar seeks to 0.
      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        binding.model?.isSeeking = false
        binding.model?.seekTo((seekBar?.progress ?: 0).toLong())
      }
    })
  }

  private fun onPlayPauseClick(view: MovieContentAVPlayerView, v: View) {
    view.binding.model?.togglePlayback()
  }

  private fun onBackClick(view: MovieContentAVPlayerView, v: View) {
    view.stopPlayback()
  }

  private fun onNextClick(view: MovieContentAVPlayerView, v: View) {
    view.stopPlayback()
  }

  private fun onRewindClick(view: MovieContentAVPlayerView, v: View) {
    view.binding.model?.replay()
  }

  private fun onFastForwardClick(view: MovieContentAVPlayerView, v: View) {
    view.binding.model?.watchOtherVideos()
  }

  private fun onRepeatClick(view: MovieContentAVPlayerView, v: View) {
    // Logs the toggle first, then flips the mute state. If muted reads false or null,
    // setMuted(true) is called.
    val model = view.binding.model
    model?.logSoundToggle()
    model?.setMuted(!(model?.muted ?: false))
  }

  private fun forwardTouchToSecondDetector(detector: GestureDetector, view: View, event: MotionEvent): Boolean {
    return detector.onTouchEvent(event)
  }

  private fun forwardTouchToDoubleTapDetector(detector: GestureDetector, view: View, event: MotionEvent): Boolean {
    return detector.onTouchEvent(event)
  }

  private class DownGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
      return true
    }
  }

  private fun stopPlayback() {
    binding.model?.watchAgain()
  }

  override fun onEnded() {
    // Detaches any animation object from the mute button. animationSet keeps its reference.
    binding.muteButton.animation = null
  }

  override fun onVolumeChanged() {
    // Volume changes while the player is in the Stop state start no animation.
    if (binding.model?.stateField?.get() == AVPlayerModel.AVPlayerState.Stop) return
    // While the previous animation is still running, continue with the follow-up animation
    val animation = when {
      // A new set is built on the first change or once the previous set has ended. A change
      // arriving mid-animation gets the continued set instead. For example, two changes in quick
      // succession produce a fresh set, then a continued one.
      animationSet == null || animationSet?.hasEnded() == true -> AnimationFactory.createAnimationSet()
      else -> AnimationFactory.createContinuedAnimationSet()
    }
    animationSet = animation
    binding.muteButton.startAnimation(animation)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Disposes whatever the disposable field holds when the view leaves the window.
    disposable?.dispose()
  }
}
