/*
 * Shows one exercise timeline caption in a list by binding an ExerciseTimelineCaptionDTO to the
 * exercise_top_timeline_caption layout through data binding. The caption is set with setDto before
 * the model is added to a controller. addTo then records the model's state, and handlePreBind and
 * handlePostBind check that this state has not moved, a check that works because hashCode folds in
 * the caption's own hash. On a rebind from an earlier caption model, only a changed caption is
 * pushed to the layout again.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.exercise.ExerciseTopDTO;

public class ExerciseTopTimelineCaptionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The listeners count in equals and hashCode only by whether they are null, so swapping one
   * non-null listener for another leaves equality unchanged.
   */
  private OnModelBoundListener<ExerciseTopTimelineCaptionModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<ExerciseTopTimelineCaptionModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<ExerciseTopTimelineCaptionModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * This value goes to the layout's dto variable and may be null. Its equals decides both whether
   * a rebind updates the view and whether two models are equal.
   */
  private ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO dto;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 54 is the data binding variable id of dto
    if(!dataBinding.setVariable(BR.dto, dto)) {
      // setVariable returns false when the layout declares no variable with this id, so a layout
      // without a dto variable fails at the first full bind instead of silently showing nothing.
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another type has no comparable dto, so every variable is set from
    // scratch.
    if (!(previousModel instanceof ExerciseTopTimelineCaptionModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    ExerciseTopTimelineCaptionModel that = (ExerciseTopTimelineCaptionModel) previousModel;
    // This comparison is null-aware: two null dtos, or two equal ones, skip the update, while null
    // to a value, a value to null, or two unequal values call setVariable. Unlike the full bind,
    // the result of setVariable is not checked here.
    if((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      dataBinding.setVariable(BR.dto, this.dto);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is notified only after the base class unbind has run.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public ExerciseTopTimelineCaptionModel setDto(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO dto) {
    // onMutation runs before the assignment, so the base class can reject a change made after the
    // model was added to a controller before any state is altered.
    onMutation();
    this.dto = dto;
    return this;
  }

  /**
   * The bound listener runs before the validation, so if the listener alters the model during the
   * bind, the same check catches it.
   */
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // The current state is compared with the one recorded when the model was added, which catches
    // changes such as a later setDto call.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExerciseTopTimelineCaptionModel)) return false;
    if (!super.equals(o)) return false;
    ExerciseTopTimelineCaptionModel that = (ExerciseTopTimelineCaptionModel) o;
    // Listeners match when both are null or both are set; their identities are not compared.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if((dto != null ? !dto.equals(that.dto) : that.dto != null)) return false;
    return true;
  }

  /**
   * @param id The new value for the id
   */
  @Override
  public ExerciseTopTimelineCaptionModel id(long id) {
    // This override only narrows the return type, so id and setDto calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first and its state recorded afterwards. That record is the baseline for
    // the checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ExerciseTopTimelineCaptionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // This mirrors equals: each listener slot adds 1 when set and 0 when null, and dto adds its
    // own hash or 0. For example, with no listeners and a null dto, the result is the base hash
    // times 31^5 (28629151), computed in int arithmetic that can wrap.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears the new visibility state before the base class handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ExerciseTopTimelineCaptionModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The layout inflated here must declare a dto variable, or the full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.exercise_top_timeline_caption;
  }

  @Override
  public String toString() {
    // The dto is printed through its own toString, for example
    // ExerciseTopTimelineCaptionBindingModel_{dto=null}, followed directly by the base class text.
    return "ExerciseTopTimelineCaptionBindingModel_{"
        + "dto=" + dto
        + "}"
        + super.toString();
  }
}
