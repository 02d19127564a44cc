package jp.miratia.kinarinoapp.view.gift.christmas

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The christmas gifts screen heads its list with the feature the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChristmasGiftsActivityTest {

    private val title = "大切な人へ贈るアイテムを集めました。"

    private fun open(): ChristmasGiftsActivity {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(ChristmasGiftsActivity::class.java, ChristmasGiftsActivity.createIntent(app)).setup().get()
        AppSetup.waitFor { title in AppSetup.texts(activity.window.decorView) }
        return activity
    }

    @Test
    fun theFeatureFromTheServerHeadsTheList() {
        val screen = open().window.decorView
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }

    @Test
    fun theGiftKindButtonOpensTheGiftKindsAndAKindNarrowsTheList() {
        val activity = open()
        // the button carries the more button's words the server sends
        AppSetup.waitForText(activity.window.decorView, "ギフトの種類")
        (AppSetup.textView(activity.window.decorView, "ギフトの種類")!!.parent as View).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChristmasGiftTypeDialogFragment>().single().dialog!!
        // the sheet opens at its whole height, its kinds in view
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        AppSetup.waitFor { sheet.height > 0 }
        assertTrue("peek ${BottomSheetBehavior.from(sheet).peekHeight} of ${sheet.height}", BottomSheetBehavior.from(sheet).peekHeight >= sheet.height)

        // the kind names its category, which the list asks the server for
        AppSetup.tapText(dialog.window!!.decorView, "エプロン")
        AppSetup.waitFor { "木のカッティングボード" !in AppSetup.texts(activity.window.decorView) }
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "リネンのエプロン" in texts && "木のカッティングボード" !in texts)
    }
}
