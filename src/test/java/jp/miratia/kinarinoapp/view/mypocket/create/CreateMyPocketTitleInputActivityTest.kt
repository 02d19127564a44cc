/*
 * Opens the title step of a new pocket and checks that the view with id title_view, used as the
 * next control, is disabled while the title field is empty and enabled once text is set.
 */
package jp.miratia.kinarinoapp.view.mypocket.create

import android.widget.EditText
import android.widget.TextView
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The first step of a new pocket lets the user go on only once a title is typed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateMyPocketTitleInputActivityTest {

    @Test
    fun nextIsEnabledOnceATitleIsTyped() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(
            CreateMyPocketTitleInputActivity::class.java,
            CreateMyPocketTitleInputActivity.createIntent(app),
        ).setup().get()
        val next = activity.requireViewById<TextView>(R.id.title_view)
        assertFalse(next.isEnabled)
        activity.requireViewById<EditText>(R.id.editText).setText("旅の支度")
        // Runs the work queued on the main looper, so any update that the text change posts
        // reaches the control before it is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(next.isEnabled)
    }
}
