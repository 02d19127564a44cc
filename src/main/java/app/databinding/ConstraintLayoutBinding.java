/*
 * Abstract data-binding base that keeps a ConstraintLayout passed in by subclasses, and holds
 * protected label and amount variables for subclasses to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
  protected String label;

  protected Float amount;

  public final ConstraintLayout layout;

  protected ConstraintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }
}
