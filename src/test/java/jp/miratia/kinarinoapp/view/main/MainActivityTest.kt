/*
 * Exercises the main screen under Robolectric, each test building it through start, which runs the
 * launcher first and reuses the intent the launcher started, unless the test supplies an intent
 * builder of its own. Tests then drive the bottom navigation, post counts on the cart and
 * notification buses, or start with an update notice or a push target. They check shown fragments,
 * badges, toasts, dialogs and started activities. Asynchronous results are reached either by
 * idling the main looper or through AppSetup.waitFor with a condition. isShown and rowsOf find a
 * tab by fragment tag, always taking the first fragment with that tag.
 */
package jp.miratia.kinarinoapp.view.main

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.view.mypage.MypageActivity
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.today.TodayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.AppSetup

/** The main screen's jobs, started the way the launcher starts it (MainActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {

    /**
     * Runs the launcher first, as a later start does (it stores the access info the tabs read), then
     * starts Main with the launcher's intent, or with [intent] where a test gives one.
     */
    private fun start(intent: ((Application) -> Intent)? = null): MainActivity {
        val app = AppSetup.start()
        // With the tutorial marked shown, the launcher's next start is expected to be Main, as
        // asserted below.
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity on the next line
        // takes it off the queue.
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // When a builder is given, the launcher's intent is dropped and the builder's result is
        // used, still after the launcher has run.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent?.invoke(app) ?: next).setup().get()
        // Idling once runs work posted to the main looper during setup before any test inspects
        // fragments.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun MainActivity.bottomNav() = requireViewById<BottomNavigationView>(R.id.bottomNav)

    /** The tab's fragment is the first one with its tag (the Today tab adds its child under the same tag). */
    private fun MainActivity.isShown(tag: String) =
        supportFragmentManager.fragments.firstOrNull { it.tag == tag }?.let { it.isAdded && !it.isHidden } == true

    @Test
    fun theFiveTabsAreAddedAndATapSwitchesTheShownOne() {
        val activity = start()
        // The menu must hold exactly five items, and Today must be shown before any selection.
        assertEquals(5, activity.bottomNav().menu.size())
        assertTrue(activity.isShown(MainActivity.TODAY_FRAGMENT_TAG))

        // Setting selectedItemId goes through the same selection path as a tap; the idle lets the
        // fragment swap take effect.
        activity.bottomNav().selectedItemId = R.id.nav_items
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isShown(MainActivity.ITEMS_FRAGMENT_TAG))
        assertFalse(activity.isShown(MainActivity.TODAY_FRAGMENT_TAG))
    }

    /** Rows the tab's lists show once its first page has come from the stub server. */
    private fun MainActivity.rowsOf(tag: String): Int {
        // rows walks the view tree recursively and sums the adapter item counts of every
        // RecyclerView, so a tab with several lists counts them all; a list with no adapter adds
        // 0.
        fun rows(view: View): Int = when (view) {
            is RecyclerView -> view.adapter?.itemCount ?: 0
            is ViewGroup -> (0 until view.childCount).sumOf { rows(view.getChildAt(it)) }
            else -> 0
        }
        // count looks the fragment up again on every call, since a tab's fragment and view exist
        // only after it is selected; until then it yields 0.
        fun count() = supportFragmentManager.fragments.firstOrNull { it.tag == tag }?.view?.let(::rows) ?: 0
        // The count is read again after the wait, so the returned value is what is shown at that
        // moment.
        AppSetup.waitFor { count() > 0 }
        return count()
    }

    @Test
    fun eachTabShowsItsFirstPageFromTheServer() {
        val activity = start()
        // Each pair is a menu item id and the tag of the fragment it shows. Tabs are selected one
        // after another, each waiting on its own rows, and the cart tab comes last.
        listOf(
            R.id.nav_today to MainActivity.TODAY_FRAGMENT_TAG,
            R.id.nav_items to MainActivity.ITEMS_FRAGMENT_TAG,
            R.id.nav_contents to MainActivity.CONTENTS_FRAGMENT_TAG,
            R.id.nav_bookmark to MainActivity.BOOKMARK_FRAGMENT_TAG,
            R.id.nav_cart to MainActivity.CART_FRAGMENT_TAG,
        ).forEach { (item, tag) ->
            activity.bottomNav().selectedItemId = item
            // The tag is the assertion message, so a failure names the tab.
            assertTrue(tag, activity.rowsOf(tag) > 0)
        }
        // Searched over the whole window after the cart tab was selected last: no TextView
        // anywhere may read the items tab's hint.
        assertNull("the items tab's hint stays over the cart tab", AppSetup.textView(activity.window.decorView, "｢カテゴリ｣一覧から素敵な\nアイテムを見つけてみて♪"))
    }

    @Test
    fun aSkuFavouredOnTheSkuSheetIsListedInTheBookmarksTab() {
        val activity = start()
        // Item 101 opens in its own activity with Main as context; Main stays up so its bookmarks
        // tab can be checked afterwards.
        val item = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(activity, 101)).setup().get()
        // what the item screen's bookmark buttons open
        SkusBottomSheetFragment.show(item.supportFragmentManager, 101)
        item.supportFragmentManager.executePendingTransactions()
        // The sheet is a dialog, so its views are searched from the dialog window's decor view,
        // not from the item activity's.
        val sheet = item.supportFragmentManager.fragments.filterIsInstance<SkusBottomSheetFragment>().single().requireDialog().window!!.decorView
        // The button's text appears only once the sheet has its SKUs.
        AppSetup.waitFor { AppSetup.textView(sheet, "カートに入れる") != null }
        // the SKU's row: its texts, its button, then its favourite button
        (AppSetup.textView(sheet, "カートに入れる")!!.parent.parent as ViewGroup).getChildAt(2).performClick()
        // The favourite is confirmed by asking the server for item 101's SKUs directly: the first
        // SKU of the first group must read bookmarked, and a null flag does not count.
        AppSetup.waitFor { MallItemsWebAPI().request.skus(101).blockingFirst().itemSkuGroups[0].itemSkus[0].isBookmarked == true }

        activity.bottomNav().selectedItemId = R.id.nav_bookmark
        // tab collects the texts of the bookmarks fragment's view on each call, and yields an
        // empty list while the fragment or its view is absent.
        val tab = { activity.supportFragmentManager.findFragmentByTag(MainActivity.BOOKMARK_FRAGMENT_TAG)?.view?.let(AppSetup::texts).orEmpty() }
        AppSetup.waitFor { "リネンのエプロン" in tab() }
        // The texts found serve as the failure message.
        assertTrue(tab().toString(), "リネンのエプロン" in tab())
    }

    @Test
    fun theFirstBackPressWarnsAndTheSecondExits() {
        val activity = start()

        // Back presses go through the dispatcher, so the activity's registered callback handles
        // them as it would a device back press.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("もう一度バックボタンを押すとアプリが終了します", ShadowToast.getTextOfLatestToast())

        activity.onBackPressedDispatcher.onBackPressed()
        // The second press follows straight after the first and finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCartTabBadgeFollowsTheCartCount() {
        val activity = start()

        // The idle after posting lets the badge update delivered on the main looper take place
        // before it is read.
        CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(3)
        ShadowLooper.idleMainLooper()
        // getBadge returns the badge the post created, and !! fails if none was made.
        val badge = activity.bottomNav().getBadge(R.id.nav_cart)!!
        assertTrue(badge.isVisible)
        assertEquals(3, badge.number)

        // The same badge object is checked again: a count of 0 hides it instead of showing 0.
        CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(0)
        ShadowLooper.idleMainLooper()
        assertFalse(badge.isVisible)
    }

    @Test
    fun theTodayToolbarsButtonShowsTheNoticeCountAndOpensMyPage() {
        val activity = start()
        // first picks the Today tab's own fragment, not the child it adds under the same tag, and
        // the button is searched in that fragment's view.
        val button = activity.supportFragmentManager.fragments.first { it.tag == MainActivity.TODAY_FRAGMENT_TAG }.requireView()
            .requireViewById<View>(R.id.badge_button)

        // A count of 2 on the notification bus must make the button's count view visible and read
        // "2".
        NotificationBadgeCountEventBusHolder.getBus().post(2)
        ShadowLooper.idleMainLooper()
        val count = button.requireViewById<TextView>(R.id.count_text_view)
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("2", count.text.toString())

        button.performClick()
        // nextStartedActivity is read with no wait, so My page must be started within the click
        // itself.
        assertEquals(MypageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aNewerVersionFromTheServerPromptsForTheUpdate() {
        // The notice carries version 99.0.0, which has to be taken as newer for the prompt to
        // show.
        val dto = AccessInfoDTO.VersionUpdateNotificationDTO("アップデート", "新しいバージョンがあります", "99.0.0")
        val activity = start { MainActivity.createIntent(it, dto) }

        // The prompt is looked for as a TwoChoicesDialogFragment among Main's own fragments.
        assertTrue(activity.supportFragmentManager.fragments.any { it is TwoChoicesDialogFragment })
    }

    @Test
    fun aCouponPushOpensTheCouponScreen() {
        // The target is built from a key map: the coupon detail type's code, the id 12 as a
        // string, and a catalyst_id.
        val target = NotificationTargetDTO.create(mapOf("type" to NotificationTargetDTO.Type.CouponDetail.code, "id" to "12", "catalyst_id" to "c"))
        val activity = start { MainActivity.createIntent(it, null, target) }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CouponActivity::class.java.name, next.component?.className)
        // The string id "12" must reach the coupon screen as the int extra 12 under keyId; -1
        // would mean the extra is missing.
        assertEquals(12, next.getIntExtra("keyId", -1))
    }

    @Test
    fun aRecreatedMainScreenKeepsOneTodayList() {
        // A second Main is built from the first one's intent and then recreated, so its fragment
        // manager restores fragments from saved state.
        val controller = Robolectric.buildActivity(MainActivity::class.java, start().intent).setup()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // The restored fragments plus any the recreated activity adds must leave exactly one
        // TodayFragment.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is TodayFragment })
    }
}
