/*
 * Opens the outfit screen by id alone through createIntentById and reads the texts under the decor
 * view. Outfit 7 must show its description. Outfit 8 must move its page counter from 1/3 to 2/3
 * after the next panel is tapped.
 */
package jp.miratia.kinarinoapp.view.outfit

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The outfit screen, opened by id alone, shows the description the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GalroLioActivityTest {

    @Test
    fun theOutfitOpenedByIdShowsItsDescription() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(GalroLioActivity::class.java, GalroLioActivity.createIntentById(app, 7)).setup().get()
        val screen = activity.window.decorView
        val text = "やわらかなニットに、揺れるロングスカートを合わせました。"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun theImagePagersNextPanelShowsTheNextImage() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(GalroLioActivity::class.java, GalroLioActivity.createIntentById(app, 8)).setup().get()
        val screen = activity.window.decorView
        // The counter is awaited first, so the tap happens only after the images have loaded into
        // the pager.
        AppSetup.waitFor { "1/3" in AppSetup.texts(screen) }
        (activity.requireViewById<ViewPager2>(R.id.pager).parent as ViewGroup).getChildAt(2).performClick()
        AppSetup.waitFor { "2/3" in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), "2/3" in AppSetup.texts(screen))
    }
}
