/*
 * Abstract binding base with no views that holds a StoreSnsLinksViewState and a StoreView handler
 * for a concrete subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.StoreSnsLinksViewState;
import jp.miratia.kinarinoapp.view.store.StoreView;

public abstract class StoreBindingBase extends ViewDataBinding {
  protected StoreSnsLinksViewState viewState;

  protected StoreView storeHandler;

  protected StoreBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
