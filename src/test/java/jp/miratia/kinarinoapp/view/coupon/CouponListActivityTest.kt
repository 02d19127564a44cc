package jp.miratia.kinarinoapp.view.coupon

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

        val activity = Robolectric.buildActivity(CouponListActivity::class.java, CouponListActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "春のキッチン雑貨クーポン"
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }
}
