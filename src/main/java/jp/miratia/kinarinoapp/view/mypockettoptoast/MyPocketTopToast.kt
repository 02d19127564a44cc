/*
 * A top banner that shows one pocket item, slides in from above and hides itself after a delay.
 * show binds the item, cancels any pending hide and slides the view to its resting position after
 * a 1 s delay over 300 ms. When that animation ends, it schedules a hide 3 s later. dismiss and
 * the add-button click share the one pending Runnable with show, so either can cancel a hide that
 * is still waiting. The click also logs analytics and opens the pocket detail screen before
 * sliding up.
 */
package jp.miratia.kinarinoapp.view.mypockettoptoast

import android.content.Context
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.PocketItemBindingBase
import app.pocket.PocketListener
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.mypocket.detail.MyPocketDetailActivity

class MyPocketTopToast(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), PocketListener {
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread where the view can be
     * animated.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var pendingHideRunnable: Runnable? = null

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's child. The init
     * block then makes this view the presenter, so the layout's clicks reach onAddClick.
     */
    private val binding: PocketItemBindingBase =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.top_toast,
            this,
            true
        )

    init {
        binding.presenter = this
    }

    private fun scheduleHide() {
        pendingHideRunnable = Runnable { onHideTimeout() }
        // The 3000 ms count starts only when the show animation ends, not when show is called.
        handler.postDelayed(pendingHideRunnable!!, 3000L)
    }

    private fun onHideTimeout() {
        dismiss()
    }

    override fun onAddClick() {
        // A click with no bound item is ignored.
        val dto = binding.pocketItem ?: return

        // Analytics
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "ポケットに追加しましたボタンクリック",
                mapOf("action_page" to Catalyst.getCurrentKey())
            )
        )

        context.startActivity(
            MyPocketDetailActivity.newIntent(context = context, pocketListItemDTO = dto)
        )

        dismiss()
    }

    fun dismiss() {
        // The waiting hide is removed so it cannot run dismiss again after this call.
        pendingHideRunnable?.let { handler.removeCallbacks(it) }

        // Slides up by the view's current height, which moves it fully above its resting position.
        animate()
            .translationYBy(0f)
            .translationY(-height.toFloat())
            .setStartDelay(0L)
            .setDuration(300L)
            .start()
    }

    fun show(dto: PocketListItemDTO) {
        binding.pocketItem = dto

        // A hide left over from an earlier show is cancelled here, so the new item stays visible
        // for the full 3 s.
        pendingHideRunnable?.let { handler.removeCallbacks(it) }

        val showAnimation = animate()
            .translationYBy(-height.toFloat())
            .translationY(0f)
            .setStartDelay(1_000L)
            .setDuration(300L)

        showAnimation.withEndAction {
            scheduleHide()
        }.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outline rectangle is rebuilt on each size change so it always matches the view's
        // current width and height.
        outlineProvider = RectOutlineProvider(w, h)
    }

    private class RectOutlineProvider(private val width: Int, private val height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRect(0, 0, width, height)
        }
    }
}
