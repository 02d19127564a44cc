/*
 * Base data binding for a press affiliate button that holds the nested button DTO and a
 * PressDelegate as bindable variables; subclasses implement both setters, and the constructor only
 * forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class AbstractPressButtonBinding extends ViewDataBinding {
  @Bindable
  protected PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button mButton;

  @Bindable
  protected PressDelegate mViewModel;

  protected AbstractPressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PressDelegate viewModel);

  /**
   * No getters are declared, so the stored button and delegate are reached only through the
   * protected fields.
   */
  public abstract void setButton(@Nullable PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button button);
}
