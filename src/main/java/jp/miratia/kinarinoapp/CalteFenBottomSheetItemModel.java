/*
 * Describes one row of the my_pockets_bottom_sheet_item layout, passing a PocketListItemDTO and a
 * PocketListItemListener to the layout's dto and delegate binding variables. Callers chain the
 * setters, then call addTo on a controller. Epoxy then calls handlePreBind, one of the
 * setDataBindingVariables overloads, and handlePostBind. equals and hashCode tell the Epoxy diff
 * whether a row changed, and they let the debug checks spot edits made after addTo.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.pocket.PocketListItemDTO;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

/**
 * Epoxy data binding model for the my_pockets_bottom_sheet_item layout.
 */
public class CalteFenBottomSheetItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<CalteFenBottomSheetItemModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<CalteFenBottomSheetItemModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<CalteFenBottomSheetItemModel, DataBindingHolder> visibilityStateChangedListener;
  private PocketListItemDTO dto;
  /**
   * Only whether this is null takes part in equals, hashCode and the diff bind.
   */
  private PocketListItemListener delegate;

  /**
   * setVariable returns false when the layout has no variable with that id, and that becomes an
   * IllegalStateException, so a layout lacking dto or delegate fails on first bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * When the view last showed another model of this class, only the variables that differ are
   * pushed; any other previous model falls back to the full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CalteFenBottomSheetItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CalteFenBottomSheetItemModel that = (CalteFenBottomSheetItemModel) previousModel;
    // Rebinds when exactly one side is null, or when both are set but unequal; an old and a new
    // DTO that are equal by equals leave the view untouched.
    if ((dto == null) != (that.dto == null) || (dto != null && !dto.equals(that.dto))) {
      binding.setVariable(BR.dto, dto);
    }
    // Replacing one non-null listener with another pushes nothing; only a switch between null and
    // non-null does.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * onMutation lets Epoxy reject edits once the model is in a controller, and returning this
   * allows chaining.
   */
  public CalteFenBottomSheetItemModel setDelegate(PocketListItemListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public CalteFenBottomSheetItemModel setDto(PocketListItemDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBinding, int position) {
    handleEarlyBind(holder, dataBinding, position);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    handleBind(holder, position);
  }

  /**
   * Runs the bound listener first, then checks the model again, so an edit made inside the
   * listener is reported.
   */
  public void handleBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Compares the current hashCode with the one recorded by addWithDebugValidation, and raises an
    // error with this message on a mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleEarlyBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  @Override
  public CalteFenBottomSheetItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must come first so the model is attached before its hashCode is recorded for
    // those checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CalteFenBottomSheetItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Combines several numbers into one id, e.g. setIds(5, 12) for a row keyed by two values.
   */
  public CalteFenBottomSheetItemModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CalteFenBottomSheetItemModel)) return false;
    if (!super.equals(o)) return false;
    CalteFenBottomSheetItemModel that = (CalteFenBottomSheetItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals field by field with the multiplier 31, letting int overflow wrap. With
   * super.hashCode() 0, no listeners and no dto, a set delegate gives 1; if the dto also hashes to
   * 7, the result is 31*7 + 1 = 218.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot: this model holds no visibility-changed listener
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CalteFenBottomSheetItemBindingModel_{"
        + "dto=" + dto
        + ", "
        + "delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.my_pockets_bottom_sheet_item;
  }

  @Override
  public CalteFenBottomSheetItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback costOverride) {
    super.spanSizeOverride(costOverride);
    return this;
  }

  /**
   * The optional state listener runs before the superclass handling.
   */
  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * This model keeps no listener for percentage visibility, so the call goes straight to the
   * superclass.
   */
  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
