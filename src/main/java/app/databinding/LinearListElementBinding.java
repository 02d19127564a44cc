/*
 * Abstract data-binding base that exposes a ConstraintLayout root and two bindable variables, an
 * item listener and a linear-list view state, for subclasses to bind. Its constructor only
 * forwards to ViewDataBinding and stores root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState;

public abstract class LinearListElementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected MallItemListener item;

  @Bindable
  protected ItemLinearListElementViewState viewState;

  protected LinearListElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
