/*
 * Abstract binding that holds a raw item list and a selected OrderActions value. Subclasses
 * implement both setters, and the getters simply return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import order.OrderActions;

import java.util.List;

public abstract class ListItemsBinding extends ViewDataBinding {
  @Bindable
  protected List mItemList;

  @Bindable
  protected OrderActions mSelectedItem;

  protected ListItemsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The parameter is a raw List, so nothing here checks the element type.
   */
  public abstract void setItemList(@Nullable List itemList);

  @Nullable
  public List getItemList() {
    return mItemList;
  }

  public abstract void setSelectedItem(@Nullable OrderActions selectedItem);

  @Nullable
  public OrderActions getSelectedItem() {
    return mSelectedItem;
  }
}
