/*
 * Shows one day's horoscope in a RecyclerView, chosen by the target-date argument (0 today, 1
 * tomorrow). onAttach takes the HoroscopeStore and the two delegates from the host. onViewCreated
 * wires the Epoxy adapter and binds the ReactorHost, and each render hands the view state and
 * target date to the controller. The host must implement the matching interfaces before
 * onViewCreated; otherwise the lateinit fields are read while unset and throw. Deferred analytics
 * input is flushed with the current visibility on both resume and pause.
 */
package jp.miratia.kinarinoapp.view.horoscope

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.VisibilityUtils
import app.databinding.RecyclerViewBinding
import app.fragment.PresenterFragment
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.horoscope.epoxy.HoroscopeEpoxyController
import mvi.reactor.ReactorHost
import reading.ReadingBookmarkButtonDelegate
import reading.ReadingListViewDelegate
import render.ViewStateRenderer
import app.horoscope.viewmodel.HoroscopeStore
import app.horoscope.HoroscopeViewState
import java.lang.ref.WeakReference

class HoroscopeFragment : PresenterFragment(), ViewStateRenderer<HoroscopeViewState>, HoroscopeListener {

  companion object Factory {
    private const val KEY_TARGET_DATE = "keyTargetDate"

    /**
     * 星占い画面のFragmentを生成する
     * targetDate 0: 今日, 1: 明日
     */
    fun create(targetDate: Int): HoroscopeFragment =
      HoroscopeFragment().apply {
        // Fragment arguments are restored when the fragment is recreated, so the target date
        // survives that.
        arguments = Bundle().apply { putInt(KEY_TARGET_DATE, targetDate) }
      }
  }


  lateinit var binding: RecyclerViewBinding

  private val analyticsTracker = DeferredCatalystInput()
  private lateinit var reactor: HoroscopeStore
  private lateinit var reactorSubscriber: ReactorHost

  override val presenter: HoroscopeStore get() = reactor

  lateinit var wDelegate: WeakReference<ReadingListViewDelegate>
  private lateinit var wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>
  /**
   * Lazy, so it is first built in onViewCreated, after onAttach has set both weak references it
   * captures.
   */
  val controller: HoroscopeEpoxyController by lazy {
    HoroscopeEpoxyController(wDelegate, wReadingBookmarkButtonDelegate)
  }

  /**
   * Only the state for this fragment's date is tracked; a null state or any other argument value
   * tracks nothing.
   */
  override fun onTrackStateChanged(today: CatalystTrackStateDTO?, tomorrow: CatalystTrackStateDTO?) {
    when (requireArguments().getInt(KEY_TARGET_DATE)) {
      0 -> {
        today ?: return
        Catalyst.trackState(today)
      }
      1 -> {
        tomorrow ?: return
        Catalyst.trackState(tomorrow)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is HoroscopeView) {
      reactor = context.getTrackingSource()
      reactorSubscriber = ReactorHost(presenter, this, null)
    }

    if (context is ReadingListViewDelegate) {
      wDelegate = WeakReference(context)
    }
    if (context is ReadingBookmarkButtonDelegate) {
      wReadingBookmarkButtonDelegate = WeakReference(context)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_horoscope, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Undoes the binding made in onViewCreated, so each new view binds again.
    reactorSubscriber.unbind()
  }

  override fun onPause() {
    super.onPause()
    analyticsTracker.setReadyAndFlush(VisibilityUtils.isVisible(this))
  }

  override fun onResume() {
    super.onResume()
    // Runs on both resume and pause, passing whether the fragment is currently visible.
    analyticsTracker.setReadyAndFlush(VisibilityUtils.isVisible(this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = RecyclerViewBinding.bind(view)

    binding.recyclerView.apply {
      adapter = controller.adapter
      // A layout manager already on the view is kept; only a missing one is set.
      if (layoutManager == null) {
        layoutManager = createLayoutManager()
      }
    }
    reactorSubscriber.bindWithoutListener()
  }

  override fun render(viewState: HoroscopeViewState) {
    // The target date makes the controller build today's or tomorrow's content.
    controller.setData(viewState, requireArguments().getInt(KEY_TARGET_DATE))
  }

  fun createLayoutManager(): LinearLayoutManager {
    return LinearLayoutManager(context)
  }

}
