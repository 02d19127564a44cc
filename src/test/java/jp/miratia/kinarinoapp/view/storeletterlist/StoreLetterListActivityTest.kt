/*
 * Opens the store letter list from its intent, waits until a letter title the server sends is
 * among the window's texts, then asserts it with those texts as the failure message.
 */
package jp.miratia.kinarinoapp.view.storeletterlist

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The store letter list shows the letters the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoreLetterListActivityTest {

    @Test
    fun theLettersFromTheServerAreListed() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(StoreLetterListActivity::class.java, StoreLetterListActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "春の新作が届きました"
        // The assertion repeats the wait's condition, so a failure prints what was on screen.
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }
}
