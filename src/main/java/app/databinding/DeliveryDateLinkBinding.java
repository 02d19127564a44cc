/*
 * Abstract data binding base that exposes one TextView and keeps a delivery-date link DTO and a
 * LinkDetail listener as protected fields for subclasses to bind. Construction passes straight
 * through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import link.LinkDetail;
import jp.miratia.dto.cart.CartDTO;

public abstract class DeliveryDateLinkBinding extends ViewDataBinding {

  protected CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO mDeliveryDateLink;
  protected LinkDetail mListener;
  public final TextView textView;

  protected DeliveryDateLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

}
