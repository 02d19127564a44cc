/*
 * Abstract binding that holds a single bindable String, mText, which a subclass applies to its
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StringFieldBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  protected StringFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
