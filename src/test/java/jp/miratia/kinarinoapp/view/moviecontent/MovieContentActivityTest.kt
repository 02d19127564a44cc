package jp.miratia.kinarinoapp.view.moviecontent

import android.view.View
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The movie content screen, opened by id, shows the movie the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MovieContentActivityTest {

    @Test
    fun theMovieOpenedByIdShowsItsIntroduction() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(MovieContentActivity::class.java, MovieContentActivity.createIntent(app, 9)).setup().get()
        val root = activity.window.decorView
        val introduction = "レモンの酸味でさっぱり仕上げる煮物です。"
        AppSetup.waitForText(root, introduction)
        assertTrue(AppSetup.texts(root).toString(), introduction in AppSetup.texts(root))
        // The toolbar, clear until the list scrolls, lies over the player so its white back button shows.
        assertEquals(activity.requireViewById<View>(R.id.fragmentContainer).top, activity.requireViewById<View>(R.id.toolbar_2).top)
    }
}
