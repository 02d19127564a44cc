/*
 * Exercises the cart screen against the stub server: SKUs are put in and changed through the cart
 * APIs, then CartActivity is built from createIntent and read through its views. Line rows are
 * recognized by their quantity spinner, and find scrolls the list row by row until a text shows,
 * because only attached rows can be searched. The checkout tests go from the cart through
 * CartLoginActivity or straight to WebViewActivity and check the URL passed under keyUrl. The
 * server keeps the cart between calls, so tests take SKUs out again or assert exact counts.
 */
package jp.miratia.kinarinoapp.view.cart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.tutorial.TutorialPreferences
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import app.tutorial.TutorialStateRepository
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.cartlogin.CartLoginActivity
import jp.miratia.kinarinoapp.service.webapi.CartWebAPI
import jp.miratia.kinarinoapp.service.webapi.MallItemSkusWebAPI
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/** The cart screen, opened the way the other screens open it (CartActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartActivityTest {

    @Test
    fun theScreenShowsTheServersCart() {
        // The launcher runs first, as on a device: it fetches the token the cart request carries.
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        // The launcher starting its next screen signals that its startup work is done.
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }

        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        // Matches the name anywhere on the screen, not only in line rows.
        AppSetup.waitFor { "リネンのエプロン" in AppSetup.texts(activity.window.decorView) }

        assertTrue(AppSetup.texts(activity.window.decorView).toString(), "リネンのエプロン" in AppSetup.texts(activity.window.decorView))
    }

    /** The texts of the cart's line rows (the rows holding a quantity spinner). */
    private fun cartRows(activity: Activity): List<String> {
        // Collects every view with the quantity_spinner id, recursing through all children. A view
        // that is not a group ends the recursion.
        fun spinners(view: View): List<View> = (if (view.id == R.id.quantity_spinner) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { spinners(group.getChildAt(it)) } } ?: emptyList())
        // Each spinner's parent is one line row, so a name shown elsewhere on the screen does not
        // count.
        return spinners(activity.window.decorView).flatMap { AppSetup.texts(it.parent as View) }
    }

    @Test
    fun aSkuPutInTheCartShowsInItsRowsUntilItIsTakenOut() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // as the item screen's cart button puts the item's single SKU in
        assertEquals(1, MallItemSkusWebAPI().request.cart(1001).blockingFirst().cartItemCount)

        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        AppSetup.waitFor { "リネンのエプロン" in cartRows(activity) }
        assertTrue(cartRows(activity).toString(), "リネンのエプロン" in cartRows(activity))

        // Counts follow quantity, not lines: setting the line to 3 gives 3, and removing it gives
        // 0.
        assertEquals(3, CartWebAPI.createApi().editCartItemCount(1001, 3, "", null).blockingFirst().cartItemCount)
        assertEquals(0, CartWebAPI.createApi().removeCartItem(1001, "", null).blockingFirst().cartItemCount)
        val reopened = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        // Waiting for the name anywhere shows the reopened screen has loaded. The name must then
        // appear in no line row.
        AppSetup.waitFor { "リネンのエプロン" in AppSetup.texts(reopened.window.decorView) }
        assertFalse("リネンのエプロン" in cartRows(reopened))
    }

    /** Scrolls the cart's list down until [text] shows. */
    private fun find(activity: CartActivity, text: String) {
        val list = activity.supportFragmentManager.fragments.filterIsInstance<CartFragment>().single().binding.recyclerView
        // waitFor repeats this block, so each poll scrolls one position past the last attached
        // row. With no children, getChildAt returns null and nothing scrolls.
        AppSetup.waitFor {
            list.getChildAt(list.childCount - 1)?.let { list.scrollToPosition(list.getChildAdapterPosition(it) + 1) }
            AppSetup.textView(activity.window.decorView, text) != null
        }
    }

    @Test
    fun theRowsRemoveButtonAsksWithReadableButtonsAndItsOkTakesTheRowOut() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        MallItemSkusWebAPI().request.cart(1001).blockingFirst()
        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        AppSetup.waitFor { "リネンのエプロン" in cartRows(activity) }

        // the remove icon closes the row, under its quantity spinner
        val row = activity.window.decorView.requireViewById<View>(R.id.quantity_spinner).parent as ViewGroup
        // requireViewById finds the first spinner on the screen, so this acts on the first line
        // row.
        row.getChildAt(row.childCount - 1).performClick()
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is TwoChoicesDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TwoChoicesDialogFragment>().single().dialog as AlertDialog
        // Resolves the theme's colorBackground. Each button's text colour must differ from it so
        // the label stays visible against the dialog.
        val background = TypedValue().also { dialog.context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).forEach {
            assertNotEquals(background, dialog.getButton(it).currentTextColor)
        }

        // the cart asks with キャンセル first: OK is the dialog's second button
        val ok = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("OK", ok.text.toString())
        ok.performClick()
        // The dialog's result is applied asynchronously, so the test waits for the row to go
        // before asserting.
        AppSetup.waitFor { "リネンのエプロン" !in cartRows(activity) }
        assertFalse(cartRows(activity).toString(), "リネンのエプロン" in cartRows(activity))
    }

    @Test
    fun theDeliveryDateRowOpensItsLink() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        MallItemSkusWebAPI().request.cart(1001).blockingFirst()
        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        // The date row may start below the visible rows; find scrolls until it is attached.
        find(activity, "お届け日の目安")
        AppSetup.textView(activity.window.decorView, "お届け日の目安")!!.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The row hands its link to WebViewActivity under keyUrl unchanged.
        assertEquals("https://example.invalid/mall/delivery", started.getStringExtra("keyUrl"))
    }

    /** Taps the order's ご注文手続きへ, enabled as the order has no alert, and returns the screen it starts. */
    private fun checkOut(activity: CartActivity): Intent {
        find(activity, "ご注文手続きへ")
        // The label's parent is the button whose enabled state follows the order's alert.
        val button = AppSetup.textView(activity.window.decorView, "ご注文手続きへ")!!.parent as View
        assertTrue(button.isEnabled)
        button.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Returns the next started intent and consumes it from the shadow's queue.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theCheckoutOpensTheGuestLoginThenTheOrderPageForAGuestAndTheOrderPageForAMember() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The order page the stub serves for store 11. Both the guest path and the member path
        // must open it.
        val orderPage = StubServer.shared().baseUrl() + "/mall/orders/new?store_id=11"
        MallItemSkusWebAPI().request.cart(1001).blockingFirst()
        val guest = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()

        // a user who has not logged in gets the cart's log-in screen, whose guest button opens the store's order page
        val login = Robolectric.buildActivity(CartLoginActivity::class.java, checkOut(guest)).setup().get()
        // first_button is the guest order button, as CartLoginActivityTest checks by its label.
        login.requireViewById<View>(R.id.first_button).performClick()
        var started = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(orderPage, started.getStringExtra("keyUrl"))

        // a member's button opens the order page itself
        val member = AppSetup.logIn(app, "hanako@example.com", "sakura2024")
        // Waits for a dialog on the returned screen as the sign that the login has finished.
        AppSetup.waitFor { member.supportFragmentManager.fragments.any { it is DialogFragment } }
        // The SKU is put in again under the logged-in session before the member's checkout.
        MallItemSkusWebAPI().request.cart(1001).blockingFirst()
        started = checkOut(Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get())
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(orderPage, started.getStringExtra("keyUrl"))
        // Takes the SKU out again, leaving the server's cart without it.
        CartWebAPI.createApi().removeCartItem(1001, "", null).blockingFirst()
    }

    @Test
    fun anOrderOfMoreItemsThanTheStoreShipsShowsTheAlertAndItsNoticeAndCannotBeCheckedOut() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // six and five items of the same store: one more than an order takes
        MallItemSkusWebAPI().request.cart(1001).blockingFirst()
        MallItemSkusWebAPI().request.cart(1003).blockingFirst()
        // 6 + 5 = 11 units from one store, one over the 10 per order that the alert names.
        CartWebAPI.createApi().editCartItemCount(1001, 6, "", null).blockingFirst()
        CartWebAPI.createApi().editCartItemCount(1003, 5, "", null).blockingFirst()
        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()

        find(activity, "ご注文手続きへ")
        // While the alert shows, the checkout button stays disabled.
        assertFalse((AppSetup.textView(activity.window.decorView, "ご注文手続きへ")!!.parent as View).isEnabled)
        assertTrue("1回のご注文は10点までです。数量を変更してください" in AppSetup.texts(activity.window.decorView))
        // the alert's notice opens on a tap
        AppSetup.textView(activity.window.decorView, "ご注文前の注意事項")!!.let { (it.parent as View).performClick() }
        // The notice is a dialog fragment that opens asynchronously.
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is CartOrderNoticeDialogFragment } }
        val notice = activity.supportFragmentManager.fragments.filterIsInstance<CartOrderNoticeDialogFragment>().single()
        assertTrue(AppSetup.texts(notice.dialog!!.window!!.decorView).toString(), "お届けはご注文から3〜5日後です。" in AppSetup.texts(notice.dialog!!.window!!.decorView))
    }

    @Test
    fun anEmptyCartSaysSo() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(app)).setup().visible().get()
        // isShown also requires every ancestor to be visible, so the text must be on screen, not
        // merely present in the tree.
        AppSetup.waitFor { AppSetup.textView(activity.window.decorView, "カートに商品はありません")?.isShown == true }

        assertTrue(AppSetup.texts(activity.window.decorView).toString(), AppSetup.textView(activity.window.decorView, "カートに商品はありません")?.isShown == true)
    }
}
