/*
 * Starts and launches the app through AppSetup and opens TopicsActivity. It then polls the decor
 * view's texts until the topic title the server sends appears.
 */
package jp.miratia.kinarinoapp.view.topics

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The topics list shows the topics the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopicsActivityTest {

    @Test
    fun theTopicsListShowsTheTopicsTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(TopicsActivity::class.java, TopicsActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val text = "冬の小物特集"
        // The list fills asynchronously, so the check waits before asserting, and the assertion
        // message prints every text seen.
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
