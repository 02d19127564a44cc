/*
 * Describes one list row that inflates the horoscope_detail layout and hands a single horoscope
 * DTO to its data binding as the dto variable. Callers set the DTO and an id through chained
 * calls, then add the model to an EpoxyController. The setter calls onMutation, so an edit after
 * adding is caught by the checks in handlePreBind and handlePostBind. On a rebind, the DTO is
 * written again only when it differs from the previously bound model's DTO. equals and hashCode,
 * which decide whether the controller sees the row as changed, compare the DTO by value and the
 * listeners only by presence.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.horoscope.HoroscopeDetailDTO;

/**
 * Data binding model that binds a horoscope to the layout.
 */
public class HoroscopeDetailBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listener fields count in equality only as set or unset. Two models with different non-null
   * listeners compare equal.
   */
  private OnModelBoundListener<HoroscopeDetailBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<HoroscopeDetailBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<HoroscopeDetailBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Checked through its own equals, so an equal replacement DTO causes no rebind and no model
   * change.
   */
  private HoroscopeDetailDTO.HoroscopeDTO dto;

  // Data binding variable id 54 = dto.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Throws when the layout has no variable named dto, which turns a layout mismatch into an
    // immediate failure on a full bind.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Without a previous model of this same type there is nothing to diff against, so the full,
    // checked bind runs.
    if (!(previousModel instanceof HoroscopeDetailBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    HoroscopeDetailBindingModel that = (HoroscopeDetailBindingModel) previousModel;
    // Null-safe test: null against null is unchanged, and null against a value is a change. The
    // setVariable result is ignored on this partial path.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      dataBinding.setVariable(BR.dto, dto);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind completes before the unbound listener is called.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public HoroscopeDetailBindingModel setDto(HoroscopeDetailDTO.HoroscopeDTO dto) {
    // onMutation runs before the assignment, letting the framework flag edits to a model already
    // added to a controller.
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs the debug-time validation on a model that super.addTo has just added.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The visibility listener is notified ahead of the base class.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The validation follows the bound listener, so any change that listener makes to the model
    // fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HoroscopeDetailBindingModel)) {
      return false;
    }
    // The base state has to be equal before the DTO and listeners are compared.
    if (!super.equals(o)) {
      return false;
    }
    HoroscopeDetailBindingModel that = (HoroscopeDetailBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners contribute only 0 or 1, matching how equals checks them, which keeps equal models
    // at equal hashes.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field contribution
    result = 31 * result;
    // A null DTO contributes 0; otherwise the DTO's own hash is used, in step with the equals test
    // above.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  @Override
  public HoroscopeDetailBindingModel id(long id) {
    // The id overloads and spanSizeOverride pass through to the base class and return this,
    // keeping chained calls typed to this model.
    super.id(id);
    return this;
  }

  @Override
  public HoroscopeDetailBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public HoroscopeDetailBindingModel id(
      @Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public HoroscopeDetailBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final DataBindingHolder dataBindingHolder, final int position) {
    // Rejects a bind when the model was edited between being added to the controller and being
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // Layout whose binding must declare a dto variable for the full bind to succeed.
    return R.layout.horoscope_detail;
  }

  @Override
  public String toString() {
    // Shows the DTO, then the base model's own text.
    return "HoroscopeDetailBindingModel_{"
        + "dto=" + dto
        + "}" + super.toString();
  }
}
