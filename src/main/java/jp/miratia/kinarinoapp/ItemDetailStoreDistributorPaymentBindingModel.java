/*
 * Describes one payment row for an Epoxy list, binding one payment DTO into its layout. It follows
 * the shared flow: addTo, then handlePreBind, a setDataBindingVariables overload and
 * handlePostBind on each bind, then unbind. In addition, onBind lets a caller attach a listener
 * that handlePostBind invokes with the holder and position. Both setDto and onBind call onMutation
 * before writing, and the bind hooks compare the current state with the one recorded at add time,
 * so the DTO and listener must be set before the model is added. equals and hashCode cover the
 * listeners by presence and the DTO by its own equals and hashCode.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.item.MallItemDetailDTO;

public class ItemDetailStoreDistributorPaymentBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  private OnModelBoundListener<ItemDetailStoreDistributorPaymentBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<ItemDetailStoreDistributorPaymentBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<ItemDetailStoreDistributorPaymentBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
  /**
   * Nullable payment data. Change detection relies on this type's own equals and hashCode.
   */
  private MallItemDetailDTO.SectionContent.StoreDistributor.Content.Payment dto;

  public ItemDetailStoreDistributorPaymentBindingModel() {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 54 is the data binding variable id of "dto"
    if (!binding.setVariable(BR.dto, dto)) {
      // setVariable returns false if the layout lacks a dto variable, so that layout mismatch
      // surfaces as this exception on a full bind.
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type offers nothing to diff, so the full overload sets every
    // variable.
    if (!(previousModel instanceof ItemDetailStoreDistributorPaymentBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    ItemDetailStoreDistributorPaymentBindingModel that = (ItemDetailStoreDistributorPaymentBindingModel) previousModel;

    // Rebinds only when the DTO differs by equals, or when exactly one side is null. Two equal
    // DTOs skip setVariable.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public ItemDetailStoreDistributorPaymentBindingModel setDto(MallItemDetailDTO.SectionContent.StoreDistributor.Content.Payment dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  /**
   * Register a listener callback to be invoked when this model is bound to a view.
   */
  public ItemDetailStoreDistributorPaymentBindingModel onBind(
      OnModelBoundListener<ItemDetailStoreDistributorPaymentBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Attaching or removing a listener changes equals and hashCode, since both count whether a
    // bound listener is set, so onMutation must come first.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      // The listener gets this model, the holder and the adapter position after binding has
      // finished.
      boundListener.onModelBound(this, object, position);
    }
    // Checked after the listener, so a listener that edits the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    final String message = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public ItemDetailStoreDistributorPaymentBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailStoreDistributorPaymentBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailStoreDistributorPaymentBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds debug validation after the plain add, so the bind hooks have a recorded state to
    // compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailStoreDistributorPaymentBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateListener != null) {
      // The listener is told first, then the base class handles the state.
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.item_detail_store_distributor_payment;
  }

  @Override
  public String toString() {
    return "ItemDetailStoreDistributorPaymentBindingModel_{dto=" + dto
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemDetailStoreDistributorPaymentBindingModel)) return false;
    if (!super.equals(o)) return false;
    ItemDetailStoreDistributorPaymentBindingModel that = (ItemDetailStoreDistributorPaymentBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    // Example: with only the bound listener set, the steps give 28629151 * super.hashCode() +
    // 923521 + the DTO hash, wrapping on overflow. Removing the listener drops the 923521 term.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }
}
