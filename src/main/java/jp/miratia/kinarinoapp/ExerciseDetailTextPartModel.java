/*
 * Shows one exercise text part in a list by binding an ExerciseDetailDTO.ExerciseTextDTO into the
 * exercise_detail_text_part layout as the data-binding variable textDTO. A controller sets the
 * text and id, then calls addTo. From then on, setters go through onMutation, and the checks
 * before and after binding compare the current hashCode with the one recorded at add time. So the
 * text must stay unchanged once the model is added. A full bind pushes the variable and throws if
 * the layout lacks it. A rebind against an earlier model of this class pushes it only if it
 * changed.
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
import jp.miratia.dto.exercise.ExerciseDetailDTO;

public class ExerciseDetailTextPartModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind after binding; equals and hashCode look only at whether a listener
   * is set, not at which one.
   */
  private OnModelBoundListener<ExerciseDetailTextPartModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  private OnModelUnboundListener<ExerciseDetailTextPartModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ExerciseDetailTextPartModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * The only bound value; it may be null, and two models with null text compare equal.
   */
  private ExerciseDetailDTO.ExerciseTextDTO exerciseText;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state at add time so that the later bind checks can detect a setter
    // called after adding.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no textDTO variable; that is turned into
    // an exception instead of leaving the view empty.
    if (!binding.setVariable(BR.textDTO, exerciseText)) {
      throw new IllegalStateException("The attribute textDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModelUntyped) {
    // With no previous model of this class there is nothing to compare against, so this falls back
    // to a full bind.
    if (!(previousModelUntyped instanceof ExerciseDetailTextPartModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ExerciseDetailTextPartModel previousModel = (ExerciseDetailTextPartModel) previousModelUntyped;
    // Null-aware comparison: null to null sets nothing, null to a DTO or one DTO to an unequal one
    // sets the new value.
    if (exerciseText != null ? !exerciseText.equals(previousModel.exerciseText) : previousModel.exerciseText != null) {
      binding.setVariable(BR.textDTO, this.exerciseText);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  public ExerciseDetailTextPartModel setExerciseText(ExerciseDetailDTO.ExerciseTextDTO exerciseText) {
    // Runs before the write, so a change to an already added model is rejected before the field is
    // touched.
    onMutation();
    this.exerciseText = exerciseText;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExerciseDetailTextPartModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExerciseDetailTextPartModel that = (ExerciseDetailTextPartModel) o;
    // Because listeners count only by presence, swapping one non-null listener for another leaves
    // the models equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (exerciseText != null ? !exerciseText.equals(that.exerciseText) : that.exerciseText != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws if the hash now differs from the one taken in addTo, for example after
    // setExerciseText was called on an added model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // The listener runs before this second check, so a listener that changes the model is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // Combines the same fields as equals: each listener as 0 or 1, the text by its own hash; with
    // no listeners and null text the result is super.hashCode() times 31 to the fifth power.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // the extra factor of 31 is an always-empty listener slot
    result = 31 * 31 * result + (exerciseText != null ? exerciseText.hashCode() : 0);
    return result;
  }

  @Override
  public ExerciseDetailTextPartModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ExerciseDetailTextPartModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExerciseDetailTextPartModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ExerciseDetailTextPartModel setIds(Number... vararg) {
    // Forms one id from all the given numbers through the base varargs id.
    super.id(vararg);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.exercise_detail_text_part;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is told of the new state before the base class handles it.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    return "ExerciseDetailTextPartBindingModel_{"
        + "textDTO=" + exerciseText
        + "}"
        + super.toString();
  }
}
