/*
 * Inflates the process player layout into itself and links its seek bar to the bound playerModel.
 * Starting a drag marks the model as seeking. Releasing clears that flag and seeks to the bar's
 * position.
 */
package jp.miratia.kinarinoapp.view.util.av

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import app.databinding.MediaPlayerBinding
import jp.miratia.kinarinoapp.R

class ProcessAVPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

  val binding = DataBindingUtil.inflate<MediaPlayerBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.process_av_player_view, this, true)

  init {
    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

      // Progress changes are ignored, so the model's position moves only when the drag ends.
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        binding.playerModel?.isSeeking = true
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        binding.playerModel?.isSeeking = false
        // A bar at 3000 seeks to 3000L, and a null bar seeks to 0.
        binding.playerModel?.seekTo(seekBar?.progress?.toLong() ?: 0L)
      }
    })
  }
}
