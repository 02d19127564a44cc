/*
 * Flattens every loaded OrdersDTO page into one list of orders, then emits a header, one row per
 * line item, and a footer for each order. IDs come from the order id, and for rows also from the
 * item URL and index, so they do not depend on list position as more pages arrive. If the delegate
 * has been cleared, nothing is built.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy

import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.order.OrdersDTO
import jp.miratia.kinarinoapp.MypageOrderListFooterBindingModel
import jp.miratia.kinarinoapp.MypageOrderListHeaderBindingModel
import jp.miratia.kinarinoapp.MypageOrderListItemBindingModel
import jp.miratia.kinarinoapp.view.mypage.OrderListView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference

class MypageOrdersEpoxyController(
    private val wDelegate: WeakReference<OrderListView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<OrdersDTO, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<OrdersDTO>, changes: List<Any?>) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val orders: MutableList<OrderDTO> = mutableListOf()
        // A page whose orders list is null counts as empty and contributes no orders.
        elements.forEach { content ->
            orders.addAll(content.orders.orEmpty())
        }
        orders.forEach { order ->
            MypageOrderListHeaderBindingModel()
                .setOrder(order)
                .id("h_${order.id}")
                .addTo(this)

            // The index keeps items that share a URL in one order distinct; for example, order 12
            // with two items at URL u gets IDs 12_u_0 and 12_u_1.
            order.lineItems.forEachIndexed { index, orderItem ->
                MypageOrderListItemBindingModel()
                    .setOrderItem(orderItem)
                    .setDelegate(delegate)
                    .id("${order.id}_${orderItem.url}_${index}")
                    .addTo(this)
            }
            // The h_ and f_ prefixes keep an order's header and footer IDs from colliding with
            // each other.
            MypageOrderListFooterBindingModel()
                .order(order)
                .delegate(delegate)
                .id("f_${order.id}")
                .addTo(this)
        }
    }
}
