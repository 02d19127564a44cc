package jp.miratia.kinarinoapp.view.salon.detail

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The salon screen, opened by id, shows the section title the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SalonDetailActivityTest {

    @Test
    fun theSalonOpenedByIdShowsItsSectionTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SalonDetailActivity::class.java, SalonDetailActivity.createIntentWithPreviewKey(app, 7)).setup().get()
        val screen = activity.window.decorView
        val text = "今月のトピック"
        AppSetup.waitForText(screen, text)
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
