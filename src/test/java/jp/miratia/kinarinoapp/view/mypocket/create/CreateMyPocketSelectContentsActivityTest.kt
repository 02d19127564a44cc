/*
 * Builds the second step of pocket creation with the title passed through createIntent, and
 * checks, straight after setup with no wait, that the title is among the window's texts.
 */
package jp.miratia.kinarinoapp.view.mypocket.create

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The second step of a new pocket shows the title typed in the first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateMyPocketSelectContentsActivityTest {

    @Test
    fun theSelectStepShowsTheTitleOfTheNewPocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = CreateMyPocketSelectContentsActivity.createIntent(app, "旅の支度")
        val activity = Robolectric.buildActivity(CreateMyPocketSelectContentsActivity::class.java, intent).setup().get()
        // AppSetup.texts gathers the texts under the window's decor view, so the title can be
        // shown anywhere on the screen.
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "旅の支度" in texts)
    }
}
