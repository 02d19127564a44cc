/*
 * Carries out the AvControl calls by changing the overlay layout. play cancels its animation,
 * pause shows it at full opacity, stop fades it in and release fades it out. Each call emits once,
 * subscribed on the io scheduler and observed on main, so the overlay change runs later on the
 * main thread. Each action has its own Disposable, and a new call disposes the pending one of the
 * same kind so only the latest runs. Each subscriber disposes its own handle after running.
 */
package jp.miratia.kinarinoapp.view.util.av

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.VideoPlayerBinding
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.fadeIn
import jp.miratia.kinarinoapp.extension.fadeOut
import app.common2.observeOnMain
import app.common2.subscribeOnIo

class SalonDetailHeaderAVPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet): LinearLayout(context, attrs), AvControl {

  val binding = DataBindingUtil.inflate<VideoPlayerBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.salon_detail_header_av_player_view, this, true)

  private var disposable_reset: Disposable? = null
  private var disposable_show: Disposable? = null
  private var disposable_fadein: Disposable? = null
  private var disposable_fadeout: Disposable? = null

  override fun play() {
    // Besides its own pending reset, play drops any queued fade-in or fade-out, so a stop or
    // release issued just before play has no effect.
    disposable_fadeout?.dispose()
    disposable_fadein?.dispose()
    disposable_reset?.dispose()
    disposable_reset = Observable.just(Unit).subscribeOnIo().observeOnMain().subscribe {
      binding.overlayLayout.animate().cancel()
      disposable_reset?.dispose()
    }
  }

  override fun pause() {
    disposable_show?.dispose()
    disposable_show = Observable.just(Unit).subscribeOnIo().observeOnMain().subscribe {
      binding.overlayLayout.animate().cancel()
      // Cancelling first stops a running fade, so alpha stays at 1.
      binding.overlayLayout.alpha = 1f
      disposable_show?.dispose()
    }
  }

  override fun stop() {
    disposable_fadein?.dispose()
    disposable_fadein = Observable.just(Unit).subscribeOnIo().observeOnMain().subscribe {
      // Alpha is set to 1 before fadeIn is called with 1000.
      binding.overlayLayout.alpha = 1f
      binding.overlayLayout.fadeIn(1000)
      disposable_fadein?.dispose()
    }
  }

  override fun release() {
    disposable_fadeout?.dispose()
    disposable_fadeout = Observable.just(Unit).subscribeOnIo().observeOnMain().subscribe {
      // Alpha is set to 0 before fadeOut is called with 1000.
      binding.overlayLayout.alpha = 0f
      binding.overlayLayout.fadeOut(1000)
      disposable_fadeout?.dispose()
    }
  }
}
