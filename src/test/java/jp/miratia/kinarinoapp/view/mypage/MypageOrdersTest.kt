/*
 * Opens My page through AppSetup.openMypage at a fixed screen size, selects the orders tab and
 * waits until an order's item name is shown. It then checks the shop, order number, item and price
 * texts. A click on the detail button must start the order screen for order 9.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.view.View
import com.google.android.material.tabs.TabLayout
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A logged-in user's orders tab lists the served orders; the order's detail button opens that order. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MypageOrdersTest {

    @Test
    fun theOrdersAreListedAndTheDetailButtonOpensTheOrder() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val mypage = AppSetup.openMypage(app)
        val root = mypage.window.decorView
        // Tab index 2 is the orders tab.
        mypage.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        // isShown needs the view and all its parents visible, so a match inside a hidden tab does
        // not count.
        AppSetup.waitFor { AppSetup.textView(root, "白磁のマグカップ")?.isShown == true }
        assertTrue(AppSetup.texts(root).toString(), AppSetup.texts(root).containsAll(listOf("器と暮らしの店", "R-0009", "白磁のマグカップ", "¥2,200")))

        // The first text view reading the detail label is the one clicked.
        AppSetup.textView(root, "注文詳細")!!.performClick()
        AppSetup.waitFor { shadowOf(mypage).peekNextStartedActivity() != null }
        val opened = shadowOf(mypage).nextStartedActivity
        assertEquals(MypageOrderActivity::class.java.name, opened.component!!.className)
        // -1 would mean the intent has no keyOrderId extra.
        assertEquals(9, opened.getIntExtra("keyOrderId", -1))
    }
}
