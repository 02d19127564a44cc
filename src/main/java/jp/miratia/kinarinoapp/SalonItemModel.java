/*
 * Binds a salon DTO and a magazine listener into salon_list_element_for_magazine. Rows are
 * compared through equals and hashCode over both fields. The setVariable results are ignored, so a
 * layout that lacks a variable binds the other one without throwing.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;

/**
 * One salon card of the magazine list; a tap opens the salon through the listener.
 */
public class SalonItemModel extends DataBindingEpoxyModel {
  private SalonDTO.Salon salon;
  private MagazineListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(BR.salon, salon);
    binding.setVariable(BR.delegate, delegate);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A row of another kind may hold anything, so every variable is set again; a row of this kind
    // gets only the variables that changed.
    if (!(previousModel instanceof SalonItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonItemModel that = (SalonItemModel) previousModel;
    // This comparison is null-safe. A salon that is equal by its equals leaves the view as it is,
    // while a null replacing a salon rebinds it.
    if (salon != null ? !salon.equals(that.salon) : that.salon != null) {
      binding.setVariable(BR.salon, salon);
    }
    // The listener is compared with equals, so a new instance rebinds unless its class defines
    // equality otherwise.
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public SalonItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SalonItemModel setSalon(SalonDTO.Salon salon) {
    // onMutation runs before the assignment so that Epoxy can catch a change made after the model
    // was added to a controller.
    onMutation();
    this.salon = salon;
    return this;
  }

  public SalonItemModel setDelegate(MagazineListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_list_element_for_magazine;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Base-class state must match before the two fields are compared.
    if (!(o instanceof SalonItemModel) || !super.equals(o)) {
      return false;
    }
    SalonItemModel that = (SalonItemModel) o;
    return (salon != null ? salon.equals(that.salon) : that.salon == null) && (delegate != null ? delegate.equals(that.delegate) : that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with super.hashCode() h and both fields null, the result is 31 * 31 * h = 961h.
    // Each field adds its own hashCode at its step.
    result = 31 * result + (salon != null ? salon.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }
}
