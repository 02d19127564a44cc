/*
 * Abstract data binding base that exposes a FlexboxLayout and keeps a protected String text for
 * subclasses. The constructor stores the layout after forwarding the other arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBinding extends ViewDataBinding {

  protected String mText;
  public final FlexboxLayout layout;

  protected FlexboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

}
