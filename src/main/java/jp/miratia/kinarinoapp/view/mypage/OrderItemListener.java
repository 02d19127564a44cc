/*
 * Single-method callback receiving the OrderItemDTO of a clicked order item.
 */
package jp.miratia.kinarinoapp.view.mypage;

import jp.miratia.dto.order.OrderItemDTO;

public interface OrderItemListener {

    void onOrderItemClicked(OrderItemDTO item);
}
