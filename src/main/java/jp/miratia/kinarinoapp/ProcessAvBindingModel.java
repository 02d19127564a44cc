/*
 * Describes one Epoxy list row that shows a ProcessAVPlayerModel through the process_av
 * data-binding layout, together with an optional Float aspect ratio. Callers set playerModel,
 * aspectRatio and, unlike some rows, onBind and onUnbind listeners through chaining setters. They
 * then call addTo, after which the state must stay fixed through each bind. Rebinding over an
 * earlier model of this class pushes only the values that differ. The player model is judged only
 * by whether it is set, and the aspect ratio by Float.equals, in both the rebind and
 * equals/hashCode.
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
import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel;

public class ProcessAvBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Set through onBind and onUnbind; the visibility-state hook has no setter in this class, and
   * each hook is called only when non-null.
   */
  private OnModelBoundListener<ProcessAvBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<ProcessAvBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ProcessAvBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;
  /**
   * Only whether the player model is set counts in equality, hashing and the diffed rebind; its
   * contents are never compared.
   */
  private ProcessAVPlayerModel playerModel_ProcessAVPlayerModel;
  /**
   * Boxed so it can be null; compared with Float.equals, which treats NaN as equal to NaN and 0.0f
   * as different from -0.0f.
   */
  private Float aspectRatio_Float;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Throws if the model was changed after addTo recorded its state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the final check, so changes it makes to the model are caught.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout lacks this variable, which is raised at once rather than
    // leaving the player unset.
    if (!dataBinding.setVariable(BR.playerModel, playerModel_ProcessAVPlayerModel)) {
      throw new IllegalStateException("The attribute playerModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.aspectRatio, aspectRatio_Float)) {
      throw new IllegalStateException("The attribute aspectRatio was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A null or differently typed previous model cannot be diffed, so every variable is set.
    if (!(previousModel instanceof ProcessAvBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ProcessAvBindingModel that = (ProcessAvBindingModel)previousModel;
    // A different non-null player model replacing an earlier one is not pushed; only a change to
    // or from null reaches the binding.
    if ((playerModel_ProcessAVPlayerModel == null) != (that.playerModel_ProcessAVPlayerModel == null)) {
      dataBinding.setVariable(BR.playerModel, playerModel_ProcessAVPlayerModel);
    }
    // For example, 1.5f then 1.5f pushes nothing, 1.5f then null pushes null, and null then 0.75f
    // pushes 0.75f.
    if (aspectRatio_Float != null ? !aspectRatio_Float.equals(that.aspectRatio_Float) : that.aspectRatio_Float != null) {
      dataBinding.setVariable(BR.aspectRatio, aspectRatio_Float);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public ProcessAvBindingModel playerModel(
      ProcessAVPlayerModel playerModel) {
    onMutation();
    this.playerModel_ProcessAVPlayerModel = playerModel;
    return this;
  }

  /**
   * Returns the field as stored, which can be null.
   */
  public ProcessAVPlayerModel getPlayerModel() {
    return playerModel_ProcessAVPlayerModel;
  }

  public ProcessAvBindingModel aspectRatio(Float aspectRatio) {
    onMutation();
    this.aspectRatio_Float = aspectRatio;
    return this;
  }

  public ProcessAvBindingModel onBind(
      OnModelBoundListener<ProcessAvBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // The listener is part of the model's state, since equals and hashCode count it, so it must
    // also be set before addTo.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  public ProcessAvBindingModel onUnbind(
      OnModelUnboundListener<ProcessAvBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The listener is told first; the base class then handles the state.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Pure forward, because this model keeps no listener for this event.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProcessAvBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProcessAvBindingModel that = (ProcessAvBindingModel) o;
    // Listeners and the player model are matched by presence only, so two models with different
    // players but the same ratio are equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((playerModel_ProcessAVPlayerModel == null) != (that.playerModel_ProcessAVPlayerModel == null)) {
      return false;
    }
    if (aspectRatio_Float != null ? !aspectRatio_Float.equals(that.aspectRatio_Float) : that.aspectRatio_Float != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Multiplies by 31 per field and adds that field's share, wrapping on overflow. For example,
    // with base hash h, a player model set, no ratio and no listeners, the result is h times 31 to
    // the sixth power, plus 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // empty slot for a visibility-changed listener, which this model has not
    result = 31 * result;
    result = 31 * result + (playerModel_ProcessAVPlayerModel != null ? 1 : 0);
    result = 31 * result + (aspectRatio_Float != null ? aspectRatio_Float.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProcessAvBindingModel_{"
        + "playerModel=" + playerModel_ProcessAVPlayerModel
        + ", aspectRatio=" + aspectRatio_Float
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.process_av;
  }

  @Override
  public ProcessAvBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProcessAvBindingModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProcessAvBindingModel id(Number... ids) {
    // The varargs id form is passed straight to the base model.
    super.id(ids);
    return this;
  }

  @Override
  public ProcessAvBindingModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Records the state at add time for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
