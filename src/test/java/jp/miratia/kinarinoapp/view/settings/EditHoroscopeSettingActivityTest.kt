/*
 * Opens the horoscope setting screen after the app's start and launch steps, waits until the
 * window's views show 1990, then checks that both 1990 and 12 are among them.
 */
package jp.miratia.kinarinoapp.view.settings

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The horoscope setting screen shows the birthday the server holds for the user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditHoroscopeSettingActivityTest {

    @Test
    fun theScreenShowsTheStoredBirthday() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = EditHoroscopeSettingActivity.createIntent(app)
        val activity = Robolectric.buildActivity(EditHoroscopeSettingActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "1990" in AppSetup.texts(root) }
        // The assertion's message is the list of texts on the screen, so a failure shows what was
        // drawn instead.
        assertTrue(AppSetup.texts(root).toString(), "1990" in AppSetup.texts(root) && "12" in AppSetup.texts(root))
    }
}
