/*
 * Abstract data-binding base that keeps a text, a badge count and a PressDelegate in protected
 * fields for a subclass to read and set; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class TextValueBinding extends ViewDataBinding {
  protected String mText;

  protected Integer mBadgeCount;

  protected PressDelegate mViewModel;

  protected TextValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
