/*
 * Abstract binding that keeps one bindable String, mText, for a subclass to apply to its layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleFieldBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  protected TitleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
