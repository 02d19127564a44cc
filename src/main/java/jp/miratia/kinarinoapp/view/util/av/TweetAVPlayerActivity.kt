/*
 * Full-screen player for one video. onCreate builds a BasicAVPlayerModel, attaches it to the
 * layout's texture view and wires the controls. Each observable field on the model gets a callback
 * that reruns the matching MediaItemBinding helper, and every helper reads the playerModel field,
 * so all of them do nothing while it is null. onResume reattaches the view and plays, onPause
 * stops, and onDestroy releases.
 */
package jp.miratia.kinarinoapp.view.util.av

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import app.binding.visibility.setAspectRatioWidth
import app.binding.visibility.setImageResourceId
import app.binding.visibility.setVisibleOrGone
import app.common2.setDurationText
import app.databinding.MediaItemBinding
import jp.miratia.dto.core.VideoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.av.AVPlayerModel
import jp.miratia.kinarinoapp.service.av.BasicAVPlayerModel

/**
 * Plays the single VideoDTO passed through createIntent. The activity finishes at once when that
 * extra is missing.
 */
class TweetAVPlayerActivity : AppCompatActivity() {

    companion object {
        /**
         * Stored under "keyVideo", the key videoDto reads back.
         */
        fun createIntent(context: Context, video: VideoDTO): Intent {
            return Intent(context, TweetAVPlayerActivity::class.java).apply { putExtra("keyVideo", video) }
        }

        /**
         * Wired to stopImage in onCreate; it toggles playback.
         */
        private fun onBackwardClick(playerModel: BasicAVPlayerModel, view: View) {
            playerModel.togglePlayback()
        }

        /**
         * Wired to thumbnailImage; it calls replay.
         */
        private fun onPlayPauseClick(playerModel: BasicAVPlayerModel, view: View) {
            playerModel.replay()
        }

        /**
         * Wired to retryImage; it calls restartPlayback.
         */
        private fun onRetryClick(playerModel: BasicAVPlayerModel, view: View) {
            playerModel.restartPlayback()
        }
    }

    /**
     * Null until onCreate finds a video, and stays null if the extra is missing.
     */
    private var playerModel: BasicAVPlayerModel? = null

    private val binding: MediaItemBinding by lazy { MediaItemBinding.inflate(layoutInflater) }

    /**
     * From API 33 (TIRAMISU) the typed getSerializableExtra is used; older releases use the
     * deprecated untyped call with a nullable cast, so a missing extra yields null either way.
     */
    private val videoDto by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyVideo", VideoDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keyVideo") as VideoDTO?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)

        // The return at the end of this block leaves onCreate itself, because let is inline, so
        // finish runs only when videoDto is null.
        videoDto?.let { video ->
            binding.contentFrame.setAspectRatioWidth(video.aspectRatio)

            val playerModel = BasicAVPlayerModel(this)
            playerModel.prepareSource(video.url)
            playerModel.player.setVideoTextureView(binding.videoView)
            playerModel.player.setVolume(1f)
            // Assigned before the update calls below, because those helpers read this field and
            // not the local.
            this.playerModel = playerModel

            // Paint the current state once, since the callbacks registered below fire only on
            // later changes.
            binding.updateErrorVisibility()
            binding.updateLoadingAnimation()
            binding.updateStopRetryImages()
            binding.updateMaxTime()
            binding.updateProgress()

            binding.updateStopImageAlpha()
            binding.stopImage.setOnClickListener { onBackwardClick(playerModel, it) }
            binding.thumbnailImage.setOnClickListener { onPlayPauseClick(playerModel, it) }
            binding.retryImage.setOnClickListener { onRetryClick(playerModel, it) }
            // A seek is applied only when the user lets go of the thumb; see SeekBarListener.
            binding.progressBar.setOnSeekBarChangeListener(SeekBarListener(playerModel))

            // State changes also refresh the loading animation, because it is hidden whenever the
            // state is Error.
            playerModel.stateField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.updateErrorVisibility()
                    binding.updateLoadingAnimation()
                }
            })
            playerModel.loadingField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.updateLoadingAnimation()
                }
            })
            playerModel.buffering.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.updateStopRetryImages()
                }
            })
            playerModel.playIconRes.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.updateStopImageAlpha()
                }
            })
            playerModel.durationField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.updateMaxTime()
                }
            })
            playerModel.positionField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.updateProgress()
                }
            })
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerModel?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops on every pause, and onResume starts it again.
        playerModel?.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // This also runs after onCreate on first start, so this is where playback first begins;
        // the texture view and full volume are set again on each resume.
        playerModel?.let { playerModel ->
            playerModel.player.setVideoTextureView(binding.videoView)
            playerModel.player.setVolume(1f)
            playerModel.play()
        }
    }

    /**
     * Keeps playerModel.isSeeking true while the thumb is dragged and seeks once, on release.
     */
    private class SeekBarListener(private val playerModel: BasicAVPlayerModel) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // NOP
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            playerModel.isSeeking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            playerModel.isSeeking = false
            // progress is in the units of durationField and positionField, because updateMaxTime
            // and updateProgress set the bar's max and progress from them; a null seekBar seeks to
            // 0.
            playerModel.seekTo( seekBar?.progress?.toLong() ?: 0L)
        }
    }

    /**
     * errorLayout is visible only when the state is Error; otherwise it is gone.
     */
    private fun MediaItemBinding.updateErrorVisibility() {
        playerModel?.let { playerModel ->
            errorLayout.setVisibleOrGone(
                playerModel.stateField.get() == AVPlayerModel.AVPlayerState.Error
            )
        }
    }

    /**
     * While buffering, retryImage is shown in place of stopImage; a null buffering value leaves
     * both as they are.
     */
    private fun MediaItemBinding.updateStopRetryImages() {
        playerModel?.buffering?.get()?.let { buffering ->
            stopImage.setVisibleOrGone(!buffering)
            retryImage.setVisibleOrGone(buffering)
        }
    }

    /**
     * Visible only while loading and not in Error, so loading true with state Error makes it
     * invisible; a null loading value leaves it unchanged.
     */
    private fun MediaItemBinding.updateLoadingAnimation() {
        playerModel?.let { playerModel ->
            playerModel.loadingField.get()?.let { loading ->
                loadingAnimation.setVisibleOrInvisible(loading && playerModel.stateField.get() != AVPlayerModel.AVPlayerState.Error)
            }
        }
    }

    /**
     * The duration sets both the seek bar's max and the maxTime text.
     */
    private fun MediaItemBinding.updateMaxTime() {
        playerModel?.durationField?.get()?.let { duration ->
            progressBar.max = duration
            maxTime.setDurationText(duration)
        }
    }

    private fun MediaItemBinding.updateProgress() {
        playerModel?.positionField?.get()?.let { position ->
            progressBar.progress = position
            progressTime.setDurationText(position)
        }
    }

    /**
     * Sets stopImage's drawable from playIconRes rather than changing alpha; a null value leaves
     * the image unchanged.
     */
    private fun MediaItemBinding.updateStopImageAlpha() {
        playerModel?.playIconRes?.get()?.let { playIconRes ->
            stopImage.setImageResourceId(playIconRes)
        }
    }

}
