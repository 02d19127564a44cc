/*
 * Inflates the section header player layout into itself and exposes the binding. The view has no
 * behaviour of its own, so callers set binding variables and reach child views through it.
 */
package jp.miratia.kinarinoapp.view.util.av

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.VideoPlayerBinding2
import jp.miratia.kinarinoapp.R

class SalonDetailSectionHeaderAVPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

  val binding = DataBindingUtil.inflate<VideoPlayerBinding2>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.salon_detail_section_header_av_player_view, this, true)
}
