package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.selection.SelectionItem;

/**
 * Base for selection bindings; holds the item that the subclass setter writes.
 */
public abstract class SelectionBindingBase extends ViewDataBinding {
  protected SelectionItem selection;

  protected SelectionBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Each layout decides how a new selection marks it dirty.
   */
  public abstract void setSelection(SelectionItem selection);
}
