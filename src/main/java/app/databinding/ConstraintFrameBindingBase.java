/*
 * Base for data bindings that expose one frame as a public field; the subclass resolves the frame
 * and passes it in with the usual binding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFrameBindingBase extends ViewDataBinding {

  public final FrameLayout frame;

  protected ConstraintFrameBindingBase(
    Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
