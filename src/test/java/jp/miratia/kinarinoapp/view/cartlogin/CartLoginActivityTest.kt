package jp.miratia.kinarinoapp.view.cartlogin

import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The cart's login screen: its first button opens the guest order page it was given. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartLoginActivityTest {

    @Test
    fun theGuestButtonOpensTheGuestOrderPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val url = "https://shop.example/guest_order"

        val activity = Robolectric.buildActivity(CartLoginActivity::class.java, CartLoginActivity.createIntent(app, url)).setup().get()
        assertEquals("ログイン", activity.supportActionBar?.title)
        activity.requireViewById<android.view.View>(R.id.first_button).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("keyUrl"))
    }
}
