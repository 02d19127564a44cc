/*
 * Wraps the switch text binding model with a LifecycleOwner given to the constructor. Both
 * setDataBindingVariables overloads first let the parent bind the variables, then set that owner
 * on the binding so LiveData in the layout follows its lifecycle.
 */
package jp.miratia.component.settingnotification;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class SettingNotificationLifecycleBinderC extends SettingNotificationSwitchTextBindingModel {
  private final LifecycleOwner lifecycleOwner;

  public SettingNotificationLifecycleBinderC(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    super.setDataBindingVariables(binding);
    if (binding != null) binding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, List payloads) {
    super.setDataBindingVariables(binding, payloads);
    if (binding != null) binding.setLifecycleOwner(lifecycleOwner);
  }
}
