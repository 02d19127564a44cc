/*
 * Abstract binding base for an order-item row. It exposes title and price TextViews supplied by
 * the subclass and holds an OrderItemDTO and an OrderItemListener for the subclass to bind and
 * call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.order.OrderItemDTO;
import jp.miratia.kinarinoapp.view.mypage.OrderItemListener;

public abstract class OrderItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  protected OrderItemDTO orderItem;

  protected OrderItemListener handler;

  protected OrderItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView priceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.priceView = priceView;
  }
}
