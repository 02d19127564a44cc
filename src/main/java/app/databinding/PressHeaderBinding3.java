/*
 * Abstract data-binding base with a single bindable store slot and no exposed views; a concrete
 * subclass fills the store and binds it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore;

public abstract class PressHeaderBinding3 extends ViewDataBinding {
  @Bindable
  protected PressHeaderStore mStore;

  protected PressHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
