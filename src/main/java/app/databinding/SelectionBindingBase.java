/*
 * Abstract binding base with no views that holds one SelectionListener; each subclass must
 * implement setSelection to supply it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import selectable.SelectionListener;

public abstract class SelectionBindingBase extends ViewDataBinding {
  protected SelectionListener selection;

  protected SelectionBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setSelection(SelectionListener selection);
}
