/*
 * Each test opens item 101, taps the floating button in the item's list to bring up the SKU sheet,
 * and acts on the sheet's buttons. openSheet returns the activity with a function that finds the
 * sheet's dialog window each time it is called, since the sheet draws in its own window and not
 * the activity's. One test follows an added SKU into the cart screen; the other checks a restock
 * notice both on the sheet and from the API.
 */
package jp.miratia.kinarinoapp.view.skusbottomsheet

import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The SKU sheet, opened from the item screen's bookmark button as a user opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SkusBottomSheetFragmentTest {

    @Test
    fun aSkuAddedToTheCartOnTheSheetIsListedInTheCart() {
        val (activity, sheet) = openSheet()
        AppSetup.waitFor { AppSetup.textView(sheet(), "カートに入れる") != null }
        (AppSetup.textView(sheet(), "カートに入れる")!!.parent as View).performClick()
        // The sheet's fragment leaving the manager marks the add as done before the cart is
        // opened.
        AppSetup.waitFor { activity.supportFragmentManager.fragments.none { it is SkusBottomSheetFragment } }

        val cart = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(activity)).setup().visible().get()
        AppSetup.waitFor { "リネンのエプロン" in AppSetup.texts(cart.window.decorView) }
        assertTrue(AppSetup.texts(cart.window.decorView).toString(), "リネンのエプロン" in AppSetup.texts(cart.window.decorView))
    }

    @Test
    fun aRestockNoticeSetOnTheSheetIsKeptAndItsButtonTurnsToUndo() {
        val (_, sheet) = openSheet()
        AppSetup.waitFor { AppSetup.textView(sheet(), "再入荷通知を受け取る") != null }
        (AppSetup.textView(sheet(), "再入荷通知を受け取る")!!.parent as View).performClick()
        AppSetup.waitFor { AppSetup.textView(sheet(), "再入荷通知を解除") != null }

        // Reads the SKUs of item 101 back from the API: the first SKU of the second group must now
        // offer unregistering.
        assertEquals(ButtonActionType.UnregisterRestockNotice, MallItemsWebAPI().request.skus(101).blockingFirst().itemSkuGroups[1].itemSkus[0].buttonActionType)
        assertTrue(AppSetup.texts(sheet()).toString(), "再入荷通知を解除" in AppSetup.texts(sheet()))
    }

    private fun openSheet(): Pair<ItemActivity, () -> View> {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, 101)).setup().get()
        val list = activity.requireViewById<View>(R.id.item_recycler_view)
        // The button is tapped only once the item's detail has loaded and a floating button exists
        // in the list.
        AppSetup.waitFor { activity.reactor.currentViewState.detailDTO != null && fab(list) != null }
        fab(list)!!.performClick()
        // Runs the show transaction now, so the sheet's fragment is attached when the returned
        // function looks it up.
        activity.supportFragmentManager.executePendingTransactions()
        return activity to {
            (activity.supportFragmentManager.fragments.first { it is SkusBottomSheetFragment } as SkusBottomSheetFragment)
                .requireDialog().window!!.decorView
        }
    }

    private fun fab(view: View): FloatingActionButton? = when (view) {
        is FloatingActionButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { fab(view.getChildAt(it)) }
        else -> null
    }
}
