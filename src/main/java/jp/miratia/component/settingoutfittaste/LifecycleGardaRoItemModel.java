/*
 * Extends the list item model so that, after the parent has set the binding variables, the binding
 * also gets a LifecycleOwner. With an owner set, LiveData bound in the layout is observed only
 * while that owner is active.
 */
package jp.miratia.component.settingoutfittaste;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

final class LifecycleGardaRoItemModel extends GardaRoListItemBindingModel {
  private final LifecycleOwner lifecycleOwner;

  public LifecycleGardaRoItemModel(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    super.setDataBindingVariables(dataBinding);
    // The owner is attached only after the parent has set the variables, and only when a binding
    // is present.
    if (dataBinding != null) {
      dataBinding.setLifecycleOwner(lifecycleOwner);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, List<Object> payloads) {
    // The payload overload comes from the Epoxy base class; the owner is set here too, so payload
    // binds keep it.
    super.setDataBindingVariables(binding, payloads);
    if (binding != null) {
      binding.setLifecycleOwner(lifecycleOwner);
    }
  }
}
