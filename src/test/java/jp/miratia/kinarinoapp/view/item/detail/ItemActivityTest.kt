/*
 * Tests the item detail screen, each test opening ItemActivity through createIntent after
 * AppSetup's start and launch. Item 101 is the default and 102 is the one-SKU item. The content
 * lives in one RecyclerView whose off-screen rows are not laid out. scrollTo therefore walks every
 * adapter position, idles the main looper and searches the bound rows, then searches nested lists
 * such as the SKU groups and the image pager. Tests poll with AppSetup.waitFor on texts or on the
 * reactor's current view state. They then check started intents through Robolectric shadows, or
 * the fragments the screen added.
 */
package jp.miratia.kinarinoapp.view.item.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.item.images.ItemImagesActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import jp.miratia.kinarinoapp.view.item.coupons.ItemCouponsBottomSheetFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

/** The item detail screen, opened for an item id the way the navigation opens it (ItemActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemActivityTest {

    @Test
    fun theItemOfTheIdIsLoadedAndItsNameShown() {
        val app = AppSetup.start()
        // The launcher's start: the tokens every call of the screen needs.
        AppSetup.launch(app)
        // 101 is the same id open() uses by default.
        val activity = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, 101)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.item_recycler_view)
        // The rows exist only after the item loads, so scrollTo is polled; each call rescans from
        // position 0.
        AppSetup.waitFor { scrollTo(list, "リネンのエプロン") != null }

        assertTrue(AppSetup.texts(list).contains("リネンのエプロン"))
        // The action bar title is checked too, so the name must reach both the list and the bar.
        assertEquals("リネンのエプロン", activity.supportActionBar?.title)
    }

    @Test
    fun tappingAColourSelectsThatSkuGroup() {
        val (activity, list) = open()
        // The tap waits until stateDTO is present as well as the colour's row.
        AppSetup.waitFor { activity.reactor.currentViewState.stateDTO != null && scrollTo(list, "紺") != null }
        // each group's card holds its column, which holds its selection frame first
        val card = { title: String -> scrollTo(list, title)!!.parent as ViewGroup }
        // The first group starts selected: its selection frame, child 0 of its card, is visible.
        assertEquals(View.VISIBLE, card("生成り").getChildAt(0).visibility)

        (card("紺").parent as View).performClick()
        // Index 1 is the second group. isShown also needs every ancestor visible, so the frame is
        // actually on screen before the visibility checks.
        AppSetup.waitFor { activity.reactor.currentViewState.selectedSkuGroupsIndex == 1 && card("紺").getChildAt(0).isShown }
        assertEquals(View.VISIBLE, card("紺").getChildAt(0).visibility)
        // Selection moves rather than adds: the first group's frame goes GONE.
        assertEquals(View.GONE, card("生成り").getChildAt(0).visibility)
    }

    @Test
    fun theCarouselsNextPanelShowsTheNextImage() {
        val (_, list) = open()
        // The counter reads position over total, so 1/3 is the first of three images and 2/3 the
        // next.
        AppSetup.waitFor { AppSetup.textView(list, "1/3") != null }
        (AppSetup.textView(list, "次へ")!!.parent as View).performClick()
        AppSetup.waitFor { AppSetup.textView(list, "2/3") != null }
        assertTrue(AppSetup.texts(list).toString(), "2/3" in AppSetup.texts(list))
    }

    @Test
    fun aTapOnTheCarouselsImageOpensTheImageScreenOnIt() {
        val (activity, list) = open()
        AppSetup.waitFor { AppSetup.textView(list, "1/3") != null }
        (AppSetup.textView(list, "次へ")!!.parent as View).performClick()
        // Also waits for a view holder at adapter position 1, the page that is clicked next.
        AppSetup.waitFor { AppSetup.textView(list, "2/3") != null && pages(list)?.findViewHolderForAdapterPosition(1) != null }
        // The page's first child is the view whose click starts the image screen.
        pages(list)!!.findViewHolderForAdapterPosition(1)!!.itemView.let { (it as ViewGroup).getChildAt(0) }.performClick()
        AppSetup.waitFor { Shadows.shadowOf(activity).peekNextStartedActivity() != null }

        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ItemImagesActivity::class.java.name, started?.component?.className)
        // KEY_INDEX carries the zero-based page, so the second image gives 1; the -1 default comes
        // back only when the extra is absent.
        assertEquals(1, started.getIntExtra(ItemImagesActivity.KEY_INDEX, -1))
    }

    @Test
    fun swipingTheCarouselMovesItsCounter() {
        val (_, list) = open()
        AppSetup.waitFor { AppSetup.textView(list, "1/3") != null && pages(list) != null }
        // pages() returns the pager's inner RecyclerView, so its parent is the ViewPager2 itself.
        val pager = pages(list)!!.parent as androidx.viewpager2.widget.ViewPager2
        pager.beginFakeDrag()
        // A negative offset of 80% of the pager width drags toward the next page, far enough for
        // endFakeDrag to settle there.
        pager.fakeDragBy(-pager.width * 0.8f)
        pager.endFakeDrag()
        AppSetup.waitFor { AppSetup.textView(list, "2/3") != null }
        assertTrue(AppSetup.texts(list).toString(), "2/3" in AppSetup.texts(list))
    }

    @Test
    fun theCartButtonPutsAnItemOfOneSkuInTheCart() {
        // item 102 is sold as one SKU
        val (activity, list) = open(102)
        // The tap is made only once hasSingleSku holds. The multi-SKU item in the next test opens
        // the SKU sheet instead.
        AppSetup.waitFor { activity.reactor.currentViewState.hasSingleSku() && scrollTo(list, "カートに入れる") != null }
        (scrollTo(list, "カートに入れる")!!.parent as View).performClick()
        AppSetup.waitFor { Shadows.shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(CartActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
        // blockingFirst takes the first count the badge bus emits; a value of at least 1 shows the
        // cart received the item.
        val badge = CartBadgeCountEventBusHolder.getCartBadgeCountBus().asObservable().blockingFirst()
        assertTrue("cart badge $badge", badge >= 1)
    }

    @Test
    fun theCartButtonOfAnItemOfSeveralSkusOpensTheSkuSheet() {
        val (activity, list) = open()
        AppSetup.waitFor { activity.reactor.currentViewState.stateDTO != null && scrollTo(list, "カートに入れる") != null }
        (scrollTo(list, "カートに入れる")!!.parent as View).performClick()
        // executePendingTransactions commits the sheet's show at once, so the fragment list can be
        // checked without polling.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SkusBottomSheetFragment })
    }

    // The carousel pager's own list of pages.
    private fun pages(list: RecyclerView): RecyclerView? = nestedLists(list).firstOrNull { it.parent is androidx.viewpager2.widget.ViewPager2 }

    @Test
    fun theStoreRowShowsTheItemsStore() {
        val (_, list) = open()
        // The store's description sits in a lower row that is reached only by scrolling.
        AppSetup.waitFor { scrollTo(list, "毎日の台所に使える雑貨のお店です。") != null }
        assertTrue(AppSetup.texts(list).toString(), "毎日の台所に使える雑貨のお店です。" in AppSetup.texts(list))
    }

    @Test
    fun aBookmarkMadeOnTheSkuSheetShowsInTheHeadersCount() {
        val (_, list) = open()
        // 12 is the count the header shows before the event; waiting for it makes sure the header
        // row is bound.
        AppSetup.waitFor { scrollTo(list, "12") != null }
        // what the SKU sheet posts when the item's SKU is bookmarked there
        BookmarkEventBusHolder.itemBus.post(BookmarkEvent.ItemEvent(101, BookmarkViewState(true, 13, false)))
        // Only the bus event changes the count, so seeing the 13 from BookmarkViewState shows the
        // header listens to the bus.
        AppSetup.waitFor { "13" in AppSetup.texts(list) }
        assertTrue(AppSetup.texts(list).toString(), "13" in AppSetup.texts(list))
    }

    @Test
    fun theLoadingRowGoesOnceDetailAndStateHaveCome() {
        val (activity, list) = open()
        // Loading has ended when both DTOs are present and no loading flag is set.
        AppSetup.waitFor { activity.reactor.currentViewState.run { detailDTO != null && stateDTO != null && !loadingViewState.hasAnyFlag() } }
        // Scrolls to the last row, where a loading or error row would sit, then idles so that row
        // is bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShadowLooper.idleMainLooper()
        assertFalse(AppSetup.texts(list).toString(), "通信に失敗しました" in AppSetup.texts(list))
    }

    @Test
    fun tappingALinkOpensItsPage() {
        val (activity, list) = open()
        AppSetup.waitFor { scrollTo(list, "キッチン雑貨店のアイテム") != null }
        (scrollTo(list, "キッチン雑貨店のアイテム")!!.parent as View).performClick()
        AppSetup.waitFor { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WebViewActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theHeadersBookmarkButtonOpensTheSkuSheet() {
        val (activity, list) = open()
        // fab() is polled too, since the header's button is found only after the header row is
        // bound.
        AppSetup.waitFor { activity.reactor.currentViewState.detailDTO != null && scrollTo(list, "12") != null && fab(list) != null }
        fab(list)!!.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SkusBottomSheetFragment })
    }

    @Test
    fun theCouponsLinkOpensTheSheetOfTheCouponsTheItemTakes() {
        val (activity, list) = open()
        val sheet = couponsSheet(activity, list)
        // Waits for the second coupon's title, so both entries are bound before the texts are
        // read.
        AppSetup.waitForText(sheet.dialog!!.window!!.decorView, "はじめてのお買いもの300円OFFクーポン")
        val texts = AppSetup.texts(sheet.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), "春のキッチン雑貨クーポン" in texts && "はじめてのお買いもの300円OFFクーポン" in texts)
        // the sheet opens at its whole height, its last coupon in view
        val content = sheet.dialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        AppSetup.waitFor { content.height > 0 }
        assertTrue("peek ${BottomSheetBehavior.from(content).peekHeight} of ${content.height}", BottomSheetBehavior.from(content).peekHeight >= content.height)

        // a member receives the coupon on the screen its row opens; the item's sheet then reads it received
        val login = AppSetup.logIn(activity.application, "hanako@example.com", "sakura2024")
        // The test goes on once the login activity shows a dialog fragment.
        AppSetup.waitFor { login.supportFragmentManager.fragments.any { it is DialogFragment } }
        AppSetup.tapText(sheet.dialog!!.window!!.decorView, "はじめてのお買いもの300円OFFクーポン")
        // The row tap records a CouponActivity intent. The test builds that activity from the
        // intent and makes it visible so its button can be tapped.
        val coupon = Robolectric.buildActivity(CouponActivity::class.java, Shadows.shadowOf(activity).nextStartedActivity).setup().visible().get()
        AppSetup.tapText(coupon.window.decorView, "クーポンを受け取る")
        AppSetup.waitFor { AppSetup.textView(coupon.window.decorView, "受け取り済み") != null }
        // A fresh ItemActivity for item 101 loads the coupons again, so the received label must
        // come from a new load.
        val again = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(activity, 101)).setup().get()
        val received = couponsSheet(again, again.requireViewById(R.id.item_recycler_view)).dialog!!.window!!.decorView
        AppSetup.waitForText(received, "受け取り済み")
        assertTrue(AppSetup.texts(received).toString(), "受け取り済み" in AppSetup.texts(received))
        // item 102's header strip reads received too, across the row, not cut to the width of its icon
        val header = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(activity, 102)).setup().get()
            .requireViewById<RecyclerView>(R.id.item_recycler_view)
        AppSetup.waitFor { AppSetup.textView(header, "受け取り済み") != null }
        val strip = AppSetup.textView(header, "受け取り済み")!!
        // More than half the list's width means the label spans the row. For example, in a
        // 1080-pixel list the label must be wider than 540.
        assertTrue("${strip.width} of ${header.width}", strip.width > header.width / 2)
    }

    /**
     * Clicks the coupons link, whose text carries the count of two, and returns the sheet
     * fragment; single() throws unless exactly one such fragment is present.
     */
    private fun couponsSheet(activity: ItemActivity, list: RecyclerView): ItemCouponsBottomSheetFragment {
        AppSetup.waitFor { scrollTo(list, "使えるクーポン（2枚）") != null }
        scrollTo(list, "使えるクーポン（2枚）")!!.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        return activity.supportFragmentManager.fragments.filterIsInstance<ItemCouponsBottomSheetFragment>().single()
    }

    @Test
    fun aRelatedItemOpensItsItem() {
        val (activity, list) = open()
        AppSetup.waitFor { scrollTo(list, "ホーローのミルクパン") != null }
        var row: View = scrollTo(list, "ホーローのミルクパン")!!
        // Climbs to the first ancestor with a click listener, stopping at the list's direct child
        // if none has one.
        while (!row.hasOnClickListeners() && row.parent != list) row = row.parent as View
        row.performClick()
        AppSetup.waitFor { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        // A related item opens another ItemActivity, so only the class name is compared.
        assertEquals(ItemActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /**
     * Depth-first search for the first FloatingActionButton under view; returns null when there is
     * none.
     */
    private fun fab(view: View): FloatingActionButton? = when (view) {
        is FloatingActionButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { fab(view.getChildAt(it)) }
        else -> null
    }

    // Rows below the screen are laid out only once the list scrolls to them.
    private fun scrollTo(list: RecyclerView, text: String): TextView? {
        // An empty or absent adapter gives an empty range, and the method returns null at once.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            // scrollToPosition only requests a layout; idling the main looper runs it, so the
            // row's views exist before the search.
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            AppSetup.textView(list, text)?.let { return it }
            // a row may hold a list of its own (the SKU groups)
            nestedLists(list).firstNotNullOfOrNull { scrollTo(it, text) }?.let { return it }
        }
        // Null after every position was tried; the callers' waitFor then repeats the whole walk.
        return null
    }

    /**
     * Collects every RecyclerView under view, depth first, without descending into one it found.
     * view itself is never included, since only its children are tested.
     */
    private fun nestedLists(view: ViewGroup): List<RecyclerView> = (0 until view.childCount).map { view.getChildAt(it) }
        .flatMap { if (it is RecyclerView) listOf(it) else if (it is ViewGroup) nestedLists(it) else emptyList() }

    /**
     * Every test gets a freshly started app with its launch step, then the activity and its item
     * list.
     */
    private fun open(itemId: Int = 101): Pair<ItemActivity, RecyclerView> {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, itemId)).setup().get()
        return activity to activity.requireViewById(R.id.item_recycler_view)
    }
}
