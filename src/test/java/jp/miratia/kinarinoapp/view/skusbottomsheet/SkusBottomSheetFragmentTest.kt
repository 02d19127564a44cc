package jp.miratia.kinarinoapp.view.skusbottomsheet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import java.io.File

/** The SKU sheet, opened from the item screen's bookmark button as a user opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkusBottomSheetFragmentTest {

    @Test
    fun aSkuAddedToTheCartOnTheSheetIsListedInTheCart() {
        val (activity, sheet) = openSheet()
        AppSetup.waitFor { AppSetup.textView(sheet(), "カートに入れる") != null }
        shot(sheet(), "sku-sheet")
        (AppSetup.textView(sheet(), "カートに入れる")!!.parent as View).performClick()
        AppSetup.waitFor { activity.supportFragmentManager.fragments.none { it is SkusBottomSheetFragment } }

        val cart = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(activity)).setup().visible().get()
        AppSetup.waitFor { "リネンのエプロン" in AppSetup.texts(cart.window.decorView) }
        assertTrue(AppSetup.texts(cart.window.decorView).toString(), "リネンのエプロン" in AppSetup.texts(cart.window.decorView))
    }

    private fun openSheet(): Pair<ItemActivity, () -> View> {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, 101)).setup().visible().get()
        val list = activity.requireViewById<View>(R.id.item_recycler_view)
        AppSetup.waitFor { activity.reactor.currentViewState.detailDTO != null && fab(list) != null }
        shot(activity.window.decorView, "item-screen")
        fab(list)!!.performClick()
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

    private fun shot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
