/*
 * Base binding type that exposes three TextViews given by the subclass constructor and holds a
 * cart order view state for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cart.viewstate.CartOrderViewState;

public abstract class TripleTextBinding extends ViewDataBinding {
  public final TextView first;

  public final TextView second;

  public final TextView third;

  protected CartOrderViewState viewState;

  protected TripleTextBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView first, TextView second,
            TextView third) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
