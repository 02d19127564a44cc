package jp.miratia.kinarinoapp.view.today

import android.content.Intent
import android.view.View
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The Today tab's new item row shows the server's text, and a tap on it opens the Items tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TodayNewItemTapTest {

    @Test
    fun tappingTheNewItemRowOpensTheItemsTab() {
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        val screen = activity.window.decorView
        val text = "新着アイテムが入荷しました"
        AppSetup.waitForText(screen, text)

        var row: View? = AppSetup.textView(screen, text)
        while (row != null && !row.isClickable) row = row.parent as? View
        assertNotNull("no clickable view holds the new item text", row)
        row!!.performClick()

        AppSetup.waitFor { activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.isVisible == true }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.isVisible == true)
    }
}
