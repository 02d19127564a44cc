/*
 * Abstract data binding base that keeps an Integer count and a Float value for subclasses.
 * Construction passes straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NumberValuesBinding extends ViewDataBinding {

  protected Integer mCount;
  protected Float mValue;

  protected NumberValuesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
