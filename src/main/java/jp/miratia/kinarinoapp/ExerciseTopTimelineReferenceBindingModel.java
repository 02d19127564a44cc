/*
 * Describes a list row that binds a timeline caption DTO into the exercise_top_timeline_reference
 * layout. setDto stores the one data field. On bind, setDataBindingVariables pushes it into the
 * layout in full, or, when the previous model is of this class, only if it differs by equals.
 * handlePreBind and handlePostBind check around each bind that the model was not edited. equals
 * and hashCode compare the dto by value and the three listener fields by null-ness alone, and
 * bound, unbound and visibility events reach those listeners when they are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.exercise.ExerciseTopDTO;

/**
 * Methods that configure the model return this for chaining. Any setter call must come before the
 * model is added, since onMutation and the validation checks flag later edits.
 */
public class ExerciseTopTimelineReferenceBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * The listener fields are read only when their events are dispatched. In equals and hashCode
     * they matter only as null or non-null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<ExerciseTopTimelineReferenceBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelUnboundListener<ExerciseTopTimelineReferenceBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ExerciseTopTimelineReferenceBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy2;

    /**
     * The only data field. Its own equals() decides both model equality and whether a partial bind
     * pushes it again.
     */
    private ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO dto_ExerciseTimelineCaptionDTO;

    // Object-typed entry points that forward to the holder-typed methods
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityStateChanged(visibilityState, object);
    }



    // 54 is the binding variable id of dto
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
      // The dto is set on every full bind, even when it is null. A false result from setVariable becomes an
      // exception saying the layout has no such variable.
      if (!viewDataBinding.setVariable(BR.dto, dto_ExerciseTimelineCaptionDTO)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

    }

    /**
     * Partial bind for a view rebound from an earlier model. It skips the result check the full
     * bind does, so a missing variable is silent on this path.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
      // Values left by a model of another class cannot be trusted to match, so the full bind sets
      // the dto outright.
      if (!(previousModel instanceof ExerciseTopTimelineReferenceBindingModel)) {
        setDataBindingVariables(viewDataBinding);
        return;
      }

      ExerciseTopTimelineReferenceBindingModel that = (ExerciseTopTimelineReferenceBindingModel) previousModel;

      // The dto is pushed when exactly one side is null, or when both are non-null and not equal.
      // If both are null, nothing happens.
      if (dto_ExerciseTimelineCaptionDTO != null ? !dto_ExerciseTimelineCaptionDTO.equals(that.dto_ExerciseTimelineCaptionDTO) : that.dto_ExerciseTimelineCaptionDTO != null) {
        viewDataBinding.setVariable(BR.dto, dto_ExerciseTimelineCaptionDTO);
      }

    }
    /**
     * Returns this so the call can be chained with id.
     */
    public ExerciseTopTimelineReferenceBindingModel setDto(
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO dto) {
      // onMutation() runs before the dto field is replaced.
      onMutation();
      this.dto_ExerciseTimelineCaptionDTO = dto;
      return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
      // Called after the bind. The cast fails with ClassCastException for any holder that is not a
      // DataBindingHolder.
      dispatchBound((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      // Called before the bind, to catch edits made after the model was added.
      checkChangedBeforeBind(holder,
                  (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // The base class unbinds first; the listener, if any, is told afterwards.
      super.unbind(holder);
      com.airbnb.epoxy.OnModelUnboundListener<ExerciseTopTimelineReferenceBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_Epoxy2;
      if (listener != null) {
        listener.onModelUnbound(this, holder);
      }
    }

    public void dispatchBound(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
      com.airbnb.epoxy.OnModelBoundListener<ExerciseTopTimelineReferenceBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_Epoxy2;
      if (listener != null) {
        // validateStateHasNotChangedSinceAdded is handed the position only after the bound listener returns, so changes the listener
        // makes are covered by the "during the bind call" check.
        listener.onModelBound(this, holder,  position);
      }
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    public void checkChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // The check uses the state captured at add time, which hashCode reflects, so a changed dto
      // value is caught here.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",  position);

    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ExerciseTopTimelineReferenceBindingModel)) {
        return false;
      }
      // State held by the base class must match before this class's fields are compared.
      if (!super.equals(o)) {
        return false;
      }
      ExerciseTopTimelineReferenceBindingModel that = (ExerciseTopTimelineReferenceBindingModel) o;
      // Distinct listener objects still count as equal when both sides have one or both lack one.
      if ((onModelBoundListener_Epoxy2 == null) != (that.onModelBoundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelUnboundListener_Epoxy2 == null) != (that.onModelUnboundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelVisibilityChangedListener_Epoxy2 == null) != (that.onModelVisibilityChangedListener_Epoxy2 == null)) {
        return false;
      }
      if (dto_ExerciseTimelineCaptionDTO != null ? !dto_ExerciseTimelineCaptionDTO.equals(that.dto_ExerciseTimelineCaptionDTO) : that.dto_ExerciseTimelineCaptionDTO != null) {
        return false;
      }
      return true;
    }

    @Override
    public ExerciseTopTimelineReferenceBindingModel id(long id) {
      // Narrows the return type only, so id chains with setDto.
      super.id(id);
      return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      // The model joins the controller first; the debug-validation step then runs against that
      // same controller.
      super.addTo(controller);
      addWithDebugValidation(controller);
    }

    @Override
    public ExerciseTopTimelineReferenceBindingModel id(CharSequence key) {
      super.id(key);
      return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
        int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Visibility percentages are handed to the base class unchanged; no listener field is
      // involved.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,  visibleWidth,  holder);

    }

    @Override
    public int hashCode() {
      // Base hash h folded with five slots at factor 31. With no listeners the result is h·31^5 +
      // the dto's hash, or h·31^5 when the dto is null, wrapping on overflow.
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_Epoxy2 != null ? 1 : 0);
      // empty slot, contributes only the multiplier
      result = 31 * result;
      result = 31 * result + (dto_ExerciseTimelineCaptionDTO != null ? dto_ExerciseTimelineCaptionDTO.hashCode() : 0);
      return result;
    }

    public void dispatchVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // The listener, if set, runs before the base class handles the state.
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ExerciseTopTimelineReferenceBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelVisibilityChangedListener_Epoxy2;
      if (listener != null) {
        listener.onVisibilityStateChanged(this, holder,  visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ExerciseTopTimelineReferenceBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback options) {
      super.spanSizeOverride(options);
      return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
      // This layout must declare a dto variable, or the full bind throws.
      return R.layout.exercise_top_timeline_reference;
    }

    @Override
    public String toString() {
      // Prints the dto inside braces, followed by the base class's own string.
      return "ExerciseTopTimelineReferenceBindingModel_{dto=" + dto_ExerciseTimelineCaptionDTO
        + "}"
        + super.toString();
    }
}
