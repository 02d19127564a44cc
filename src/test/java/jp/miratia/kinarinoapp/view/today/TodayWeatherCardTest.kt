package jp.miratia.kinarinoapp.view.today

import android.content.Intent
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The Today tab's weather card shows the day's high and low temperatures side by side on one row. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TodayWeatherCardTest {

    @Test
    fun theHighAndLowTemperaturesShareOneRow() {
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, "千代田区")

        val high = IntArray(2).also { AppSetup.textView(screen, "12")!!.getLocationOnScreen(it) }
        val low = IntArray(2).also { AppSetup.textView(screen, "4")!!.getLocationOnScreen(it) }
        assertEquals("high and low temperatures on one row", high[1], low[1])
    }
}
