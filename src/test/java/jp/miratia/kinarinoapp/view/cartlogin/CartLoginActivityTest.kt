/*
 * Opens the cart login screen with a guest order URL and checks the title, each button's label,
 * and that each button is laid out with a nonzero width. It then checks that the guest button
 * starts WebViewActivity with that URL under keyUrl.
 */
package jp.miratia.kinarinoapp.view.cartlogin

import android.widget.TextView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The cart's login screen: its buttons say what they open, and the guest one opens the guest order page it was given. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartLoginActivityTest {

    @Test
    fun theGuestButtonOpensTheGuestOrderPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val url = "https://shop.example/guest_order"

        // visible() attaches the window so the buttons are measured and laid out, which gives them
        // a width to check.
        val activity = Robolectric.buildActivity(CartLoginActivity::class.java, CartLoginActivity.createIntent(app, url)).setup().visible().get()
        assertEquals("ログイン", activity.supportActionBar?.title)
        // each button says what it opens
        listOf(R.id.first_button to "会員登録せずに注文する", R.id.second_button to "ログイン", R.id.third_button to "会員登録する").forEach { (id, word) ->
            val button = activity.requireViewById<TextView>(id)
            assertEquals(word, button.text.toString())
            // The word doubles as the failure message, naming the button that is hidden or has no
            // width.
            assertTrue(word, button.isShown && button.width > 0)
        }
        AppSetup.textView(activity.window.decorView, "会員登録せずに注文する")!!.performClick()

        // Read right after the click with no wait, so the activity must be started within the
        // click itself.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("keyUrl"))
    }
}
