package jp.miratia.kinarinoapp.view.mypocketsbottomsheet

import android.view.View
import android.widget.TextView
import jp.miratia.kinarinoapp.view.press.PressActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The pocket sheet, opened over a press as its add button opens it, lists the pockets; a tap on one adds the press to it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalteFenBottomSheetFragmentTest {

    @Test
    fun aTapOnAListedPocketSendsTheContentToIt() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        CalteFenBottomSheetFragment.show(
            activity.supportFragmentManager, CalteFenBottomSheetFragment.AddMyPocketContentDTO.Press(1, null), true, false
        )
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CalteFenBottomSheetFragment>().single()
        val root = sheet.requireDialog().window!!.decorView
        AppSetup.waitFor { "器と台所" in AppSetup.texts(root) }

        // the pocket's cover and name are what the user taps
        fun find(view: View): TextView? = (view as? TextView)?.takeIf { it.text == "器と台所" }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target: View? = find(root)
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        assertNotNull("no tappable view holds the pocket's name", target)

        target!!.performClick()
        // the sheet closes once the server has answered
        AppSetup.waitFor { !sheet.isAdded }
        assertFalse(sheet.isAdded)
        val readings = PocketsWebAPI().createRequest().myPocketReadings(7, 1).blockingFirst().readings
        assertTrue(readings.toString(), readings.toString().contains("春の朝に飲みたいハーブティー"))
    }
}
