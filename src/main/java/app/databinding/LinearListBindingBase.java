/*
 * Abstract binding base with no views of its own. It holds a MallItemListener handler, a
 * list-element view state, an image-part view state and a nullable Float ratio for a subclass to
 * set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.cart.ItemImagePartViewState;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState;

public abstract class LinearListBindingBase extends ViewDataBinding {
  protected MallItemListener handler;

  protected ItemLinearListElementViewState viewState;

  protected ItemImagePartViewState viewModel;

  protected Float ratio;

  protected LinearListBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
