/*
 * Abstract data-binding base for a layout that exposes one LinearLayout and carries two bindable
 * inputs, an order-button view state and a cart view, for subclasses to read. The constructor
 * forwards its arguments to ViewDataBinding and keeps the layout reference.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import cart.viewstate.CartOrderButtonViewState;
import jp.miratia.kinarinoapp.view.cart.CartView;

public abstract class CartSummaryBinding extends ViewDataBinding {

  public final LinearLayout layout;

  protected CartOrderButtonViewState summary;

  protected CartView cart;

  protected CartSummaryBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

}
