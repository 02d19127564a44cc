package jp.miratia.kinarinoapp.view.cart

import android.view.View
import androidx.fragment.app.DialogFragment
import jp.miratia.kinarinoapp.service.webapi.CartWebAPI
import jp.miratia.kinarinoapp.service.webapi.MallItemSkusWebAPI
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
import stubs.server.StubServer

/**
 * A logged-in user's checkout from the cart. A class of its own, so its app is the JVM's first: the API client
 * keeps the token store of the first app it served, and a later test's login would not reach its requests.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartMemberCheckoutTest {

    @Test
    fun aMembersCheckoutOpensTheOrderPageOfTheOrdersStore() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val login = AppSetup.logIn(app, "hanako@example.com", "sakura2024")
        AppSetup.waitFor { login.supportFragmentManager.fragments.any { it is DialogFragment } }
        MallItemSkusWebAPI().request.cart(1001).blockingFirst()
        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()

        // the order has no alert, so its button is enabled and opens the store's order page itself
        AppSetup.waitForText(activity.window.decorView, "ご注文手続きへ")
        assertTrue((AppSetup.textView(activity.window.decorView, "ご注文手続きへ")!!.parent as View).isEnabled)
        AppSetup.tapText(activity.window.decorView, "ご注文手続きへ")
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(StubServer.shared().baseUrl() + "/mall/orders/new?store_id=11", started.getStringExtra("keyUrl"))
        CartWebAPI.createApi().removeCartItem(1001, "", null).blockingFirst()
    }
}
