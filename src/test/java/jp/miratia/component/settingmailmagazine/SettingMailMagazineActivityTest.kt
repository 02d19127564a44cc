/*
 * Starts and launches the app, opens the mail magazine setting screen, and waits until its mall
 * mail switch goes off, which is the setting the server returns.
 */
package jp.miratia.component.settingmailmagazine

import androidx.appcompat.widget.SwitchCompat
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The mail magazine setting screen's switch, on before the load, follows the user's setting the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingMailMagazineActivityTest {

    @Test
    fun theSwitchShowsTheSettingTheServerSent() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SettingMailMagazineActivity::class.java, SettingMailMagazineActivity.createIntent(app)).setup().get()
        val switch = activity.requireViewById<SwitchCompat>(R.id.sendMallMailMagazineSwitch)
        // Because the switch starts on, waiting for it to be off tells the loaded setting apart
        // from the initial state. The assertion restates the condition so that a wait ending
        // without it fails here.
        AppSetup.waitFor { !switch.isChecked }
        assertFalse(switch.isChecked)
    }
}
