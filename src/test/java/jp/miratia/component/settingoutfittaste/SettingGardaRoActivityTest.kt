package jp.miratia.component.settingoutfittaste

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The outfit taste setting screen lists the tastes the server sends, and a chosen one takes the radio mark. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingGardaRoActivityTest {

    @Test
    fun aChosenTasteTakesTheRadioMark() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(SettingGardaRoActivity::class.java, SettingGardaRoActivity.createIntent(app)).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "カジュアル" in AppSetup.texts(root) }
        // each taste's row holds its radio mark and its title
        fun radio(title: String) = (AppSetup.textView(root, title)!!.parent as ViewGroup).getChildAt(0) as RadioButton
        val other = if (radio("カジュアル").isChecked) "きれいめ" else "カジュアル"
        val previous = if (other == "カジュアル") "きれいめ" else "カジュアル"

        (AppSetup.textView(root, other)!!.parent.parent as View).performClick()
        AppSetup.waitFor { radio(other).isChecked }
        assertTrue(radio(other).isChecked)
        assertFalse(radio(previous).isChecked)
    }
}
