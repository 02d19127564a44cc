/*
 * Base data binding that holds a more-button DTO with page menu and a CategoryActionHandler as
 * bindable variables; it declares no views, setters or getters, and its constructor only forwards
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import category.CategoryActionHandler;
import jp.miratia.dto.core.MoreButtonWithPageMenuDTO;

public abstract class AbstractMoreButtonBinding extends ViewDataBinding {
  @Bindable
  protected MoreButtonWithPageMenuDTO moreButton;

  @Bindable
  protected CategoryActionHandler callback;

  protected AbstractMoreButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
