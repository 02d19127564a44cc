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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The Today tab's outfit slider: a tap on an outfit card (its image or texts) opens that outfit. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TodayOutfitTapTest {

    @Test
    fun tappingAnOutfitCardOpensThatOutfit() {
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, "ゆき")

        // The tap lands on the nearest clickable view holding the staff name: the outfit's card.
        var card: View? = AppSetup.textView(screen, "ゆき")
        while (card != null && !card.isClickable) card = card.parent as? View
        assertNotNull("no clickable view holds the outfit's texts", card)
        card!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GalroLioActivity::class.java.name, started?.component?.className)
    }
}
