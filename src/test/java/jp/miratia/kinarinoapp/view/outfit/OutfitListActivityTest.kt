/*
 * Opens the outfit list with createIntent and no title, then checks the screen's texts. The
 * toolbar title sent by the server must appear. A tap on a row must start GalroLioActivity, which
 * is read back through the shadow's next started intent.
 */
package jp.miratia.kinarinoapp.view.outfit

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The outfit list, opened without a title, takes its title from the list the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OutfitListActivityTest {

    @Test
    fun theListTitleFromTheServerIsShownInTheToolbar() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(OutfitListActivity::class.java, OutfitListActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "スタッフの冬コーデ"
        // The title comes only from the server response, so the test waits for it in the texts
        // before asserting.
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }

    @Test
    fun tappingAnOutfitRowOpensThatOutfit() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(OutfitListActivity::class.java, OutfitListActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        // Waits until a row's title TextView exists before reading the row's other text.
        AppSetup.waitFor { AppSetup.textView(screen, "ニットとロングスカートのコーデ") != null }
        assertTrue(AppSetup.texts(screen).toString(), "ゆき（158cm）" in AppSetup.texts(screen))

        // the row's frame holds the image and texts
        (AppSetup.textView(screen, "ニットとロングスカートのコーデ")!!.parent.parent as View).performClick()
        // nextStartedActivity is null if nothing was started. The safe calls then fail the
        // equality check instead of throwing.
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(GalroLioActivity::class.java.name, started?.component?.className)
    }
}
