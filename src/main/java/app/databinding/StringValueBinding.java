/*
 * Base binding type that declares a single String value for its subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringValueBinding extends ViewDataBinding {
  protected String value;

  protected StringValueBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
