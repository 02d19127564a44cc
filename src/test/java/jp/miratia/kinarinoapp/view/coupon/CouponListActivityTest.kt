/*
 * Drives the coupon list through Robolectric after AppSetup starts and launches the app. One test
 * waits until a coupon title appears in the window's view tree. The other clicks a coupon row,
 * builds the detail activity from the intent that click started, and checks that the detail shows
 * an item and another coupon. Each assertion passes the screen's texts as its message, so a
 * failure prints what was on screen.
 */
package jp.miratia.kinarinoapp.view.coupon

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The coupon list shows the coupons the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CouponListActivityTest {

    @Test
    fun theCouponsFromTheServerAreListed() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // setup() takes the activity through creation and resume, so the list's request is under
        // way before the wait below.
        val activity = Robolectric.buildActivity(CouponListActivity::class.java, CouponListActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "春のキッチン雑貨クーポン"
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }

    @Test
    fun aTappedReceivableCouponOpensItsDetailWithTheItemsItAppliesToAndTheOtherCoupons() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val list = Robolectric.buildActivity(CouponListActivity::class.java, CouponListActivity.createIntent(app)).setup().get()
        AppSetup.waitFor { AppSetup.textView(list.window.decorView, "はじめてのお買いもの300円OFFクーポン") != null }
        var row: View = AppSetup.textView(list.window.decorView, "はじめてのお買いもの300円OFFクーポン")!!
        // The title's TextView has no click listener of its own, so the loop climbs parents until
        // one has a listener, whatever the row's nesting depth. If it reaches the window root, the
        // cast of the non-View parent throws.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppSetup.waitFor { shadowOf(list).peekNextStartedActivity() != null }

        // peekNextStartedActivity only looked at the intent, while nextStartedActivity takes it,
        // so the detail is built from exactly what the row's click started.
        val detail = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible().get()
        val screen = detail.window.decorView
        AppSetup.waitForText(screen, "ホーローのミルクパン")
        assertTrue(AppSetup.texts(screen).toString(), "ホーローのミルクパン" in AppSetup.texts(screen))
        AppSetup.waitForText(screen, "春のキッチン雑貨クーポン")
        assertTrue(AppSetup.texts(screen).toString(), "春のキッチン雑貨クーポン" in AppSetup.texts(screen))
    }
}
