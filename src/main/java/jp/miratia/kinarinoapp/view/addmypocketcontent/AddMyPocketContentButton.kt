/*
 * Shows a bottom button that slides in on a Show event and slides out after a timeout, on a Hide
 * event, or once the sheet is opened. handleEvent routes a Show by clickType: SingleClick stores
 * the DTO and pocket flag and slides the button in, while LongClick opens the bottom sheet at
 * once. The stored values are what showAddToPocketSheet later passes to the sheet, along with
 * fullScreen. A main-looper handler holds the hide timeout, which the show animation sets at its
 * end and both animations clear at their start.
 */
package jp.miratia.kinarinoapp.view.addmypocketcontent

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import app.databinding.LinearLayoutBinding2
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder.Event
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment.AddMyPocketContentDTO

class AddMyPocketContentButton(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private var existPocket = false

    /**
     * Null until the first showContent; while it is null, the first layout places the button below
     * its parent and showAddToPocketSheet opens no sheet.
     */
    private var content: AddMyPocketContentDTO? = null

    enum class ClickType {
        SingleClick,

        LongClick;
    }

    var fullScreen: Boolean = false
    var clickType: ClickType = ClickType.SingleClick

    init {
        LinearLayoutBinding2.inflate(LayoutInflater.from(context), this, true)
        // Until a Show event slides it in, the button waits below the bottom of its parent.
        doOnLayout { if (content == null) translationY = ((parent as View).height - top).toFloat() }
    }

    /**
     * Time after the show animation ends before the button hides itself.
     */
    private val HIDE_BUTTON_DELAY_MILLS: Long = 3000
    private var hideRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    private fun clearHideCallback() {
        hideRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun clearHideCallbackOnStart() {
        hideRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Replaces the stored runnable, so the clear helpers can remove only the latest one;
     * showContent clears the earlier one before this runs.
     */
    private fun scheduleHide() {
        hideRunnable = Runnable { onHideTimeout() }
        handler.postDelayed(hideRunnable!!, HIDE_BUTTON_DELAY_MILLS)
    }

    private fun onHideTimeout() {
        hideButton()
    }

    fun handleEvent(event: Event, fragmentManager: FragmentManager) {
        when(event){
            is Event.Show -> {
                when(clickType){
                    ClickType.SingleClick ->{
                        showContent(event.addMyPocketContentDTO, event.isExistPocket)
                    }
                    ClickType.LongClick -> {
                        CalteFenBottomSheetFragment.show(fragmentManager, event.addMyPocketContentDTO, event.isExistPocket, fullScreen)
                        // The long-click path opens the sheet without storing the DTO or starting
                        // the timeout.
                        hideButton()
                    }
                }
            }
            is Event.Hide -> hideButton()
        }
    }

    /**
     * Slides the button down by its own height over 200 ms and cancels any pending timeout as the
     * animation starts.
     */
    fun hideButton() {
        animate()
            .translationYBy(0f)
            .translationY(height.toFloat())
            .setDuration(200).withStartAction {
                clearHideCallback()
            }.start()
    }

    fun showAddToPocketSheet(fragmentManager: FragmentManager) {
        Catalyst.track(AnalyticsInputImpl.Action(
            "ポケットに追加ボタンクリック",
            mapOf(
                "action_page" to Catalyst.getCurrentKey()
            )
        ))

        // Without stored content, only the tap is tracked and the button hides.
        content?.let {
            CalteFenBottomSheetFragment.show(fragmentManager, it, existPocket, fullScreen)
        }
        hideButton()
    }

    fun showContent(addMyPocketContentDTO: AddMyPocketContentDTO, isExistPocket: Boolean) {
        content = addMyPocketContentDTO
        existPocket = isExistPocket
        // Slides back to translationY 0 over 200 ms; for example, a show that ends at time t hides
        // at t plus 3000 ms unless a hide or another show comes first.
        animate()
            .translationYBy(height.toFloat())
            .translationY(0f)
            .setDuration(200).withStartAction {
                clearHideCallbackOnStart()
            }.withEndAction {
                scheduleHide()
            }.start()
    }
}
