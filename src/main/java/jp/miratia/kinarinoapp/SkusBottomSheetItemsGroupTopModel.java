/*
 * Describes the top row of a group in an SKU bottom sheet list, passing one MallSkuGroupDTO to the
 * skus_bottom_sheet_items_group_top layout through data binding. The dto is set through a chained
 * setter that calls onMutation, and the model is then added to an Epoxy controller. Each bind is
 * bracketed by checks that the model's state still matches its value when added. Because dto takes
 * part in equals and hashCode by content, a changed group makes the controller's diff see a change
 * and the partial bind update the dto variable.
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
import jp.miratia.dto.sku.MallSkuGroupDTO;

/**
 * Internal class generated to keep track of model attributes and invoke onBind.
 */
public class SkusBottomSheetItemsGroupTopModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SkusBottomSheetItemsGroupTopModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private OnModelUnboundListener<SkusBottomSheetItemsGroupTopModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityStateChangedListener<SkusBottomSheetItemsGroupTopModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  /**
   * The only bound attribute; its own equals and hashCode drive diffing and rebinding.
   */
  private MallSkuGroupDTO dto;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time, which the pre- and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws when dto was changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The listener runs before the check, so a setter called inside it is reported as a change
    // during bind.
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Throws when the layout has no dto variable, since the row would have nothing bound.
    if (!binding.setVariable(BR.dto,this.dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // A previous model of another class forces the full bind.
    if (!(previousModel instanceof SkusBottomSheetItemsGroupTopModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SkusBottomSheetItemsGroupTopModel that = (SkusBottomSheetItemsGroupTopModel) previousModel;
    // Example: previous dto null and new dto G sets G. Previous G and new H, with G.equals(H)
    // false, sets H. Previous G and new G sets nothing.
    if ((this.dto== null) != (that.dto== null)) {
      binding.setVariable(BR.dto, this.dto);
    } else if (this.dto != null && !this.dto.equals(that.dto)) {
      binding.setVariable(BR.dto, this.dto);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    // The base unbind runs first, then the unbound listener, if set, is notified.
    super.unbind(view);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public SkusBottomSheetItemsGroupTopModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SkusBottomSheetItemsGroupTopModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SkusBottomSheetItemsGroupTopModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // Forwards the state to the listener, if set, before the base class handles it.
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, view, visibilityState);

    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SkusBottomSheetItemsGroupTopModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Calls onMutation before assigning, so setting dto after adding throws and leaves the old value
   * in place.
   */
  public SkusBottomSheetItemsGroupTopModel dto(MallSkuGroupDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a dto variable for the full bind to succeed.
    return R.layout.skus_bottom_sheet_items_group_top;
  }

  @Override
  public String toString() {
    return "SkusBottomSheetItemsGroupTopBindingModel_{" +
        "dto=" + dto +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SkusBottomSheetItemsGroupTopModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SkusBottomSheetItemsGroupTopModel that = (SkusBottomSheetItemsGroupTopModel) o;
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // Null-safe content comparison, the same test the partial bind uses.
    if (dto== null ? that.dto!= null : !dto.equals(that.dto)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Five folding steps here: three listener flags, a step that adds nothing, and dto. Example:
    // with no listeners and dto null, the result is super.hashCode() times 31 to the fifth, in
    // wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot, always contributes 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }
}
