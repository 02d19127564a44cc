/*
 * Checks the notices tab of a logged-in user's My page, opened through AppSetup.openMypage, at the
 * fixed screen size the qualifiers give. The test waits for one notice title and checks that all
 * three titles show. It then clicks one row and expects the order screen for order 7. Finally it
 * waits for that row's background to turn white and asks the notifications endpoint for page 1 to
 * read every notice's unread flag.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.graphics.drawable.ColorDrawable
import android.view.View
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A logged-in user's notices tab lists the served notices; a tap opens the notice's order and marks the notice read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MypageNotificationsTest {

    @Test
    fun theNoticesAreListedAndATapOpensTheOrderAndMarksItRead() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val mypage = AppSetup.openMypage(app)
        val root = mypage.window.decorView
        AppSetup.waitFor { AppSetup.textView(root, "年末年始の配送について") != null }
        assertTrue(AppSetup.texts(root).containsAll(listOf("ご注文の商品を発送しました", "ご注文を承りました", "年末年始の配送について")))

        // The title's parent is the clickable row, and it also carries the background colour read
        // below.
        val row = AppSetup.textView(root, "ご注文の商品を発送しました")!!.parent as View
        row.performClick()
        AppSetup.waitFor { shadowOf(mypage).peekNextStartedActivity() != null }
        val opened = shadowOf(mypage).nextStartedActivity
        assertEquals(MypageOrderActivity::class.java.name, opened.component!!.className)
        assertEquals(7, opened.getIntExtra("keyOrderId", -1))

        // The row is looked up again on each check, and its background must be a ColorDrawable or
        // the cast fails.
        AppSetup.waitFor { (AppSetup.textView(root, "ご注文の商品を発送しました")!!.parent as View).let { (it.background as ColorDrawable).color == app.getColor(R.color.white) } }
        assertEquals(app.getColor(R.color.white), ((AppSetup.textView(root, "ご注文の商品を発送しました")!!.parent as View).background as ColorDrawable).color)
        val served = MypageWebAPI().request.notifications(1).blockingFirst().notifications.associate { it.notificationId to it.isUnread }
        // The served map is keyed by notification id; only notice 2 may still be unread.
        assertEquals(mapOf(3 to false, 2 to true, 1 to false), served)
    }
}
