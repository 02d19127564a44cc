package jp.miratia.kinarinoapp.view.outfit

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
}
