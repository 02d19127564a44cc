/*
 * Abstract data-binding base holding three bindable slots, an enabled flag, a quote part and a
 * press delegate, with no exposed views; a concrete subclass assigns and binds them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressQuoteBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected PressDetailDTO.Press.Part.Quote mQuote;

  @Bindable
  protected PressDelegate mViewModel;

  protected PressQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
