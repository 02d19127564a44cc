/*
 * Base data binding that carries one bindable ItemImageViewState; setViewState is left to
 * subclasses, no getter is declared, and the constructor only forwards its arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState;

public abstract class AbstractItemImageBinding extends ViewDataBinding {
  @Bindable
  protected ItemImageViewState mViewState;

  protected AbstractItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewState(@Nullable ItemImageViewState viewState);
}
