/*
 * Abstract data binding base that holds a press header view state and a PressDelegate handler for
 * subclasses to bind. It adds no views and only forwards construction to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;

public abstract class PressBinding2 extends ViewDataBinding {

  protected PressHeaderViewState mHeader;
  protected PressDelegate mPressHandler;

  protected PressBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
