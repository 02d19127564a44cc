/*
 * Turns an order list destination into a screen: an ordered item's page by its URL and name, or
 * one order's detail by its id. The context is held weakly, and each accepted destination starts
 * one activity from it.
 */
package navigation

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.mypage.MypageOrderActivity

class OrdersNavigator(
    private val wContext: WeakReference<Context>,
) : Consumer<OrdersDestination> {
    override fun accept(destination: OrdersDestination) {
        // If the context has been collected, the navigation is dropped with no error.
        val context = WeakReferenceUtil.get(wContext) ?: return
        // As an expression over a sealed class, this when needs no else branch, so a new
        // destination does not compile until it gets its own intent here.
        val intent = when (destination) {
            is OrdersDestination.Link ->
                ItemActivity.createIntentFromUrl(context, destination.url, destination.name)
            is OrdersDestination.OrderDetail ->
                MypageOrderActivity.createIntent(context, destination.id)
        }
        context.startActivity(intent)
    }
}
