/*
 * Holds one timeline-caption DTO for a RecyclerView row drawn from the
 * exercise_top_timeline_caption_bold layout through data binding, as a model of the Epoxy list
 * library. A controller chains id and dto, then addTo records the model's state so the pre- and
 * post-bind hooks can report any change made after adding. setDataBindingVariables pushes dto into
 * the layout in one of two ways. It does a full, checked bind, or, when the view last held a model
 * of this class, it sets dto only if it differs. The three listener fields count in equals and
 * hashCode only by whether each is set.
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
import jp.miratia.dto.exercise.ExerciseTopDTO;

public class ExerciseTopTimelineCaptionBoldBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each listener field is read in the bind, unbind or visibility callbacks below and skipped when
   * null.
   */
  private OnModelBoundListener<ExerciseTopTimelineCaptionBoldBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<ExerciseTopTimelineCaptionBoldBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<ExerciseTopTimelineCaptionBoldBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * May be null; null is handed to the layout as is, and two null dtos count as equal.
   */
  private ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO dto;

  public ExerciseTopTimelineCaptionBoldBindingModel_ dto(
      ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO dto) {
    // Called before the write so the base model can flag a change made after this model was added
    // to a controller.
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current state that both validateStateHasNotChangedSinceAdded calls later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      // The user listener sees the event before the base class handles it.
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.exercise_top_timeline_caption_bold;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that edits this model is reported here with its
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 54 is the data binding variable id of "dto"
    if (!binding.setVariable(BR.dto, dto)) {
      // setVariable returns false when the layout declares no dto variable, and that is treated as
      // a setup error.
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model or one of another class gets the full bind with its missing-variable
    // check.
    if (!(previousModel instanceof ExerciseTopTimelineCaptionBoldBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ExerciseTopTimelineCaptionBoldBindingModel_ that = (ExerciseTopTimelineCaptionBoldBindingModel_) previousModel;
    // Rebinds only when dto differs by equals; null to null, or two equal DTOs, leave the binding
    // untouched, and this path does not check what setVariable returns.
    if (this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, this.dto);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExerciseTopTimelineCaptionBoldBindingModel_)) return false;
    if (!super.equals(o)) return false;
    ExerciseTopTimelineCaptionBoldBindingModel_ that = (ExerciseTopTimelineCaptionBoldBindingModel_) o;
    // Listeners count only by presence, so two models holding different non-null bound listeners
    // still compare equal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // 961 is 31 squared. With no listeners and a null dto, the result is super.hashCode() times 31
    // to the fifth, wrapping on int overflow.
    result = 961 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  @Override
  public ExerciseTopTimelineCaptionBoldBindingModel_ id(long id) {
    // Returns this class's type so id can be chained with dto.
    super.id(id);
    return this;
  }

  @Override
  public ExerciseTopTimelineCaptionBoldBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExerciseTopTimelineCaptionBoldBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Only dto is printed here; the base state follows from super.toString().
    return "ExerciseTopTimelineCaptionBoldBindingModel_{" +
        "dto=" + dto +
        "}" + super.toString();
  }
}
