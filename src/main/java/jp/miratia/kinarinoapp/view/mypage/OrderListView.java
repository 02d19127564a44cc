/*
 * Order view that inherits order-item click handling and shows an OrderDTO.
 */
package jp.miratia.kinarinoapp.view.mypage;

import jp.miratia.dto.order.OrderDTO;

public interface OrderListView extends OrderItemListener {

    void showOrder(OrderDTO order);
}
