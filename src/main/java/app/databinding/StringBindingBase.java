/*
 * Base for data bindings that carry one nullable string in a protected field for subclasses; it
 * only forwards the constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringBindingBase extends ViewDataBinding {

  protected String value;

  protected StringBindingBase(
    Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
