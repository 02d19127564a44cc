/*
 * Abstract data-binding base for a layout with a circle view and a label. It holds the views found
 * at inflation and a text field that subclasses fill in through their setText implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.view.custom.CircleView;

public abstract class CircleTextBinding extends ViewDataBinding {
  @NonNull
  public final CircleView circleView;

  @NonNull
  public final TextView label;

  /**
   * Set by subclass implementations of setText(String) and read by their binding pass.
   */
  protected String text;

  protected CircleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleView circleView, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleView = circleView;
    this.label = label;
  }

  public abstract void setText(String text);
}
