package jp.miratia.kinarinoapp.view.contents.serialization

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The serialization screen, opened by id alone, shows the title the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SerializationActivityTest {

    @Test
    fun theSerializationOpenedByIdShowsItsTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SerializationActivity::class.java, SerializationActivity.createIntentById(app, 3)).setup().get()
        val screen = activity.window.decorView
        val text = "週末の台所しごと"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
