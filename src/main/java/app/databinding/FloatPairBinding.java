/*
 * Abstract data-binding base holding nullable lowerBound and upperBound Float variables for
 * subclasses; it binds no views itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FloatPairBinding extends ViewDataBinding {
  protected Float lowerBound;

  protected Float upperBound;

  protected FloatPairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
