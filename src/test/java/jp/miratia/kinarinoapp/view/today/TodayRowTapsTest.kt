package jp.miratia.kinarinoapp.view.today

import android.content.Intent
import android.view.View
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** Taps on the Today tab's rows, from the launcher as a returning user: each row's tap reaches what it shows. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TodayRowTapsTest {

    /** Opens the Today tab, waits for [text] and taps the nearest clickable view holding it, as a user's tap lands. */
    private fun tapToday(text: String): MainActivity {
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, text)
        var row: View? = AppSetup.textView(screen, text)
        while (row != null && !row.isClickable) row = row.parent as? View
        assertNotNull("no clickable view holds $text", row)
        row!!.performClick()
        return activity
    }

    @Test
    fun tappingAnOutfitCardOpensThatOutfit() {
        val activity = tapToday("ゆき")
        assertEquals(GalroLioActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun tappingTheNewItemRowOpensTheItemsTab() {
        val activity = tapToday("新着アイテムが入荷しました")
        AppSetup.waitFor { activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.isVisible == true }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.isVisible == true)
    }
}
