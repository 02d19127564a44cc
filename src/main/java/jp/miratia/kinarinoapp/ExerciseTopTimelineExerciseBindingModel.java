/*
 * Describes one list row that binds an exercise timeline DTO and an ExerciseNavigator into the
 * exercise_top_timeline_exercise layout through data binding. The setters fill the two fields, and
 * on bind setDataBindingVariables pushes them into the layout, either all at once or, when the
 * earlier model is of this same class, only the ones that differ. handlePreBind and handlePostBind
 * wrap each bind with checks that the model was not edited. equals and hashCode decide what counts
 * as an edit: they compare the dto by value, but the delegate and the three listener fields only
 * by whether they are null. Bound, unbound and visibility events are passed to those listener
 * fields when they are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.exercise.ExerciseTopDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator;

/**
 * Setters, id and spanSizeOverride all return this, so a row can be configured in one chain.
 * onMutation and the two validation checks are there to catch any setter call made after the model
 * has been added.
 */
public class ExerciseTopTimelineExerciseBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * The three listener fields are read only in dispatchBound, unbind and
     * dispatchVisibilityStateChanged. In equals and hashCode they count only as present or absent.
     */
    private com.airbnb.epoxy.OnModelBoundListener<ExerciseTopTimelineExerciseBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelUnboundListener<ExerciseTopTimelineExerciseBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ExerciseTopTimelineExerciseBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy2;

    /**
     * Compared with its own equals() in equals and in the partial bind, so a new DTO that equals
     * the old one is not pushed to the layout again.
     */
    private ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO dto_ExerciseForTimelineDTO;

    /**
     * Only whether this field is null counts in equals, hashCode and the partial bind. Swapping
     * one non-null navigator for another leaves the model equal and is not pushed on a partial
     * bind.
     */
    private ExerciseNavigator delegate_ExerciseNavigator;

    // Object-typed entry points that forward to the holder-typed methods
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityStateChanged(visibilityState, object);
    }



    // 54 and 51 are the binding variable ids of dto and delegate
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
      // The full bind sets both variables unconditionally, nulls included. A false result from setVariable
      // is turned into an IllegalStateException naming the missing layout variable.
      if (!viewDataBinding.setVariable(BR.dto, dto_ExerciseForTimelineDTO)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

      if (!viewDataBinding.setVariable(BR.delegate, delegate_ExerciseNavigator)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

    }

    /**
     * Partial bind, used when a view is rebound from an earlier model. Unlike the full bind, it
     * ignores setVariable's result, so a missing layout variable goes unreported here.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
      // A model of another class may have left any values in the binding, so both variables are
      // set from scratch.
      if (!(previousModel instanceof ExerciseTopTimelineExerciseBindingModel)) {
        setDataBindingVariables(viewDataBinding);
        return;
      }

      ExerciseTopTimelineExerciseBindingModel that = (ExerciseTopTimelineExerciseBindingModel) previousModel;

      // Null-safe difference test. An old null dto with a new non-null one is pushed, and so are
      // two unequal non-null dtos. Two nulls are skipped.
      if (dto_ExerciseForTimelineDTO != null ? !dto_ExerciseForTimelineDTO.equals(that.dto_ExerciseForTimelineDTO) : that.dto_ExerciseForTimelineDTO != null) {
        viewDataBinding.setVariable(BR.dto, dto_ExerciseForTimelineDTO);
      }

      // The delegate is pushed only when it goes from null to set, or from set to null.
      if ((delegate_ExerciseNavigator == null) != (that.delegate_ExerciseNavigator == null)) {
        viewDataBinding.setVariable(BR.delegate, delegate_ExerciseNavigator);
      }

    }
    public ExerciseTopTimelineExerciseBindingModel setDelegate(ExerciseNavigator delegate) {
      // onMutation() is called before each field assignment in this class.
      onMutation();
      this.delegate_ExerciseNavigator = delegate;
      return this;
    }

    public ExerciseTopTimelineExerciseBindingModel setDto(
        ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO dto) {
      onMutation();
      this.dto_ExerciseForTimelineDTO = dto;
      return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
      // Runs after the bind. The cast throws ClassCastException if the holder passed in is not a
      // DataBindingHolder.
      dispatchBound((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      // Runs before the bind, so an edit made between adding the model and binding it is reported
      // with its own message.
      checkChangedBeforeBind(holder,
                  (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // The base unbind runs first, so the listener is called only after the base class has
      // finished with the holder.
      super.unbind(holder);
      com.airbnb.epoxy.OnModelUnboundListener<ExerciseTopTimelineExerciseBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_Epoxy2;
      if (listener != null) {
        listener.onModelUnbound(this, holder);
      }
    }

    public void dispatchBound(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
      com.airbnb.epoxy.OnModelBoundListener<ExerciseTopTimelineExerciseBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_Epoxy2;
      if (listener != null) {
        // The bound listener runs first, then validateStateHasNotChangedSinceAdded is given the position with the "changed during the
        // bind call" message, so edits made by the listener fall within that call.
        listener.onModelBound(this, holder,  position);
      }
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ExerciseTopTimelineExerciseBindingModel)) {
        return false;
      }
      // The base class's own state is compared before any field of this class is looked at.
      if (!super.equals(o)) {
        return false;
      }
      ExerciseTopTimelineExerciseBindingModel that = (ExerciseTopTimelineExerciseBindingModel) o;
      // Different listener objects still compare equal as long as both sides have one or both lack
      // one.
      if ((onModelBoundListener_Epoxy2 == null) != (that.onModelBoundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelUnboundListener_Epoxy2 == null) != (that.onModelUnboundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelVisibilityChangedListener_Epoxy2 == null) != (that.onModelVisibilityChangedListener_Epoxy2 == null)) {
        return false;
      }
      // Same null-safe test as the partial bind, so equals and the partial bind agree on when the
      // dto changed.
      if (dto_ExerciseForTimelineDTO != null ? !dto_ExerciseForTimelineDTO.equals(that.dto_ExerciseForTimelineDTO) : that.dto_ExerciseForTimelineDTO != null) {
        return false;
      }
      if ((delegate_ExerciseNavigator == null) != (that.delegate_ExerciseNavigator == null)) {
        return false;
      }
      return true;
    }

    public void checkChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // The check goes by the state hashCode reflects. A swapped non-null delegate changes neither
      // hashCode nor equals, so it is not seen as an edit.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",  position);

    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      // The model is registered with the controller first, then the debug-validation step runs for
      // that same controller.
      super.addTo(controller);
      addWithDebugValidation(controller);
    }

    /**
     * Both id overrides only narrow the return type so id can be chained with the setters.
     */
    @Override
    public ExerciseTopTimelineExerciseBindingModel id(long id) {
      super.id(id);
      return this;
    }

    @Override
    public ExerciseTopTimelineExerciseBindingModel id(CharSequence key) {
      super.id(key);
      return this;
    }

    @Override
    public int hashCode() {
      // Starts from the base hash h and folds in six slots with factor 31. With all listeners and
      // the dto null and a delegate set, the result is h·31^6 + 1, wrapping on int overflow.
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_Epoxy2 != null ? 1 : 0);
      // empty slot, contributes only the multiplier
      result = 31 * result;
      result = 31 * result + (dto_ExerciseForTimelineDTO != null ? dto_ExerciseForTimelineDTO.hashCode() : 0);
      result = 31 * result + (delegate_ExerciseNavigator != null ? 1 : 0);
      return result;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
        int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Visibility percentages go straight to the base class; no listener field is consulted.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,  visibleWidth,  holder);

    }

    public void dispatchVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // The listener, if set, is told before the base class handles the new state.
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ExerciseTopTimelineExerciseBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelVisibilityChangedListener_Epoxy2;
      if (listener != null) {
        listener.onVisibilityStateChanged(this, holder,  visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ExerciseTopTimelineExerciseBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback options) {
      super.spanSizeOverride(options);
      return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
      // This layout must declare both the dto and the delegate variables, or the full bind throws.
      return R.layout.exercise_top_timeline_exercise;
    }

    @Override
    public String toString() {
      // Prints both fields inside braces, then appends the base class's own string.
      return "ExerciseTopTimelineExerciseBindingModel_{dto=" + dto_ExerciseForTimelineDTO
        + ", delegate=" + delegate_ExerciseNavigator
        + "}"
        + super.toString();
    }
}
