/*
 * Abstract binding base that only passes its constructor arguments up and holds a cart order store
 * view state and a cart view for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cart.viewstate.CartOrderStoreViewState;
import jp.miratia.kinarinoapp.view.cart.CartView;

public abstract class CartItemBindingBase extends ViewDataBinding {
  protected CartItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected CartOrderStoreViewState viewState;

  protected CartView cartViewModel;
}
