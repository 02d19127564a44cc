/*
 * Abstract data-binding base that keeps a single String text field for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding3 extends ViewDataBinding {
  protected String text;

  protected TextItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
