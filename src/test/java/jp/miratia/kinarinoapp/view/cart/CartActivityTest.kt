package jp.miratia.kinarinoapp.view.cart

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

/** The cart screen, opened the way the other screens open it (CartActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartActivityTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && !done()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theScreenShowsTheServersCart() {
        // The launcher runs first, as on a device: it fetches the token the cart request carries.
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }

        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        waitFor { "リネンのエプロン" in texts(activity.window.decorView) }

        assertTrue(texts(activity.window.decorView).toString(), "リネンのエプロン" in texts(activity.window.decorView))
    }
}
