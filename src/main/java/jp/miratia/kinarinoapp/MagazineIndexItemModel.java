/*
 * Carries a magazine index DTO and a listener into the row's binding. Both fields are compared
 * with equals everywhere. The partial bind resets a variable only when it differs from the
 * previous row's, and equals and hashCode combine the same two fields with the superclass state,
 * so a new listener instance counts as a change.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import jp.miratia.dto.magazine.MagazineIndexDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;

/**
 * One magazine index card of the magazine list; a tap opens the index through the listener.
 */
public class MagazineIndexItemModel extends DataBindingEpoxyModel {
  private MagazineIndexDTO dto;
  private MagazineListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(BR.dto, dto);
    binding.setVariable(BR.delegate, delegate);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A row of another kind may hold anything, so every variable is set again; a row of this kind
    // gets only the variables that changed.
    if (!(previousModel instanceof MagazineIndexItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MagazineIndexItemModel that = (MagazineIndexItemModel) previousModel;
    // This is a null-safe inequality; null against null sets nothing.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public MagazineIndexItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MagazineIndexItemModel setDto(MagazineIndexDTO dto) {
    // onMutation comes before the write, so a model that is already added is rejected before it
    // changes.
    onMutation();
    this.dto = dto;
    return this;
  }

  public MagazineIndexItemModel setDelegate(MagazineListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.magazine_index_list_element;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The superclass state must match before the two fields are compared.
    if (!(o instanceof MagazineIndexItemModel) || !super.equals(o)) {
      return false;
    }
    MagazineIndexItemModel that = (MagazineIndexItemModel) o;
    return (dto != null ? dto.equals(that.dto) : that.dto == null) && (delegate != null ? delegate.equals(that.delegate) : that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: super hash h, a null dto and a delegate with hash d give (31h + 0)·31 + d = 961h +
    // d.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }
}
