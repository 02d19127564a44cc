/*
 * Abstract data-binding base holding a text string for subclasses such as FrameTextBinding3, which
 * store it in setText and write it in their binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextDataBinding extends ViewDataBinding {
  protected String text;

  protected TextDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
