/*
 * Shows a Counting record from the mileage data in the mypage_mileage_last_year_counting layout
 * through data binding, as one Epoxy row. Callers set the record through setDto, which calls
 * onMutation() first, and then addTo registers the model with an EpoxyController. On rebind, the
 * record is pushed to the view only when it is not equal to the record of the previous model of
 * this type. The bind hooks check that no setter ran after the model was added. equals and
 * hashCode combine the record with whether each listener is set.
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
import jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.LastYearStage.Counting;

public class MypageMileageLastYearCountingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called after binding with the holder and position. In equals and hashCode only whether it is
   * null is compared.
   */
  private OnModelBoundListener onBindListener_EpoxyGeneratedModel;

  /**
   * Fired by unbind() once the superclass has released the holder.
   */
  private OnModelUnboundListener onBoundListener_EpoxyGeneratedModel;

  /**
   * Notified of visibility state changes ahead of the superclass.
   */
  private OnModelVisibilityStateChangedListener onVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Bound as BR.dto. Change detection and hashCode call its equals and hashCode, and a null value
   * equals only null.
   */
  private Counting dto;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false if the layout has no dto variable, and the row then fails with
    // this exception instead of showing nothing.
    if (!binding.setVariable(BR.dto, this.dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type cannot be compared, so every variable is bound again.
    if(!(previousModel instanceof MypageMileageLastYearCountingModel)) {
       setDataBindingVariables(binding);
       return;
    }
    MypageMileageLastYearCountingModel that = (MypageMileageLastYearCountingModel) previousModel;
    // For example, a previous dto equal to this one skips the update, while null followed by a
    // record, or a record followed by null, calls setVariable.
    if(this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto,this.dto);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if(onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a setter call made from inside the listener is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holderView,
      DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Reports a setter call made after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Superclass unbind first, then the listener.
    super.unbind(holder);
    if(onBoundListener_EpoxyGeneratedModel != null) {
       onBoundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MypageMileageLastYearCountingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MypageMileageLastYearCountingModel)) {
      return false;
    }
    // Defers to the base model before comparing this model's fields.
    if (!super.equals(o)) {
      return false;
    }

    MypageMileageLastYearCountingModel that = (MypageMileageLastYearCountingModel) o;

    // Listeners are compared by presence only, so two models with different non-null listeners are
    // still equal.
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onBoundListener_EpoxyGeneratedModel == null) != (that.onBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }

    return true;
  }

  @Override
  public MypageMileageLastYearCountingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Enables the debug checks that handlePreBind and handlePostBind rely on.
    addWithDebugValidation(controller);
  }

  @Override public MypageMileageLastYearCountingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener slots add 1 when set and 0 when not, mirroring equals. For a base hash h with all
    // listeners set and a null dto, the result is 31^5h+29791+961+31, that is
    // 28629151h+923521+29791+961, with int overflow wrapping.
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder info) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener runs before the superclass sees the new state.
    if(onVisibilityChangedListener_EpoxyGeneratedModel != null)
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MypageMileageLastYearCountingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare a dto variable.
    return R.layout.mypage_mileage_last_year_counting;
  }

  public MypageMileageLastYearCountingModel setDto(Counting dto) {
    // Calling onMutation before the write lets Epoxy check whether this model may still be
    // modified.
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public String toString() {
    return "MypageMileageLastYearCountingBindingModel_{"
        + "dto=" + dto
        + "}"
        + super.toString();
  }
}
