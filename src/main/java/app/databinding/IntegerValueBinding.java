/*
 * Base binding type that declares a single nullable Integer value for its subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntegerValueBinding extends ViewDataBinding {
  protected Integer value;

  protected IntegerValueBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
