/*
 * Base data binding for one radio button that keeps the AppCompatRadioButton as a public view and
 * holds a label, selected and default integer values, a checked flag and a PressDelegate as
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class AbstractRadioButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton radioButton;

  @Bindable
  protected String mLabel;

  @Bindable
  protected Integer mSelectedValue;

  @Bindable
  protected Integer mDefaultValue;

  @Bindable
  protected Boolean mChecked;

  @Bindable
  protected PressDelegate mViewModel;

  /**
   * Only the radio button is taken as a view; the boxed Integer and Boolean variables stay null
   * until they are assigned.
   */
  protected AbstractRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }
}
