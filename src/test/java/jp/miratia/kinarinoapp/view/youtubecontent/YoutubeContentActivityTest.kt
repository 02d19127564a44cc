package jp.miratia.kinarinoapp.view.youtubecontent

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The video screen, opened by id alone, shows the title of the video the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class YoutubeContentActivityTest {

    @Test
    fun theVideoOpenedByIdShowsItsTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(YoutubeContentActivity::class.java, YoutubeContentActivity.createIntent(app, 12)).setup().get()
        val screen = activity.window.decorView
        val text = "三分でできる手ぬぐいの包み方"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
