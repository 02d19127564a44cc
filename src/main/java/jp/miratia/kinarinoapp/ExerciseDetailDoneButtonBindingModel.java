/*
 * Holds the data for one row of an Epoxy list that inflates the exercise_detail_done_button layout
 * and pushes an ExerciseDetailViewState and an ExerciseMessageView into its data-binding
 * variables. Setters call onMutation and then store the value. addTo adds the model to a
 * controller and records its state, and the pre-bind and post-bind hooks check that the state has
 * not changed since then. When a view that last showed another model of this class is rebound,
 * only the variables that differ are set again. equals and hashCode compare viewState by value,
 * but compare the delegate and the three listeners only by whether they are null.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import app.exercise2.ExerciseDetailViewState;
import jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView;

public class ExerciseDetailDoneButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<ExerciseDetailDoneButtonBindingModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<ExerciseDetailDoneButtonBindingModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ExerciseDetailDoneButtonBindingModel, DataBindingHolder> visibilityChangedListener;

  /**
   * Compared by value in equals, hashCode and the partial rebind, and may be null.
   */
  private ExerciseDetailViewState viewState;

  /**
   * Compared only by whether it is null, so two models holding different non-null delegates count
   * as equal.
   */
  private ExerciseMessageView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, and that is
    // turned into an IllegalStateException rather than skipped.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type, or null, gives nothing to diff against, so every variable
    // is bound.
    if (!(previousModel instanceof ExerciseDetailDoneButtonBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ExerciseDetailDoneButtonBindingModel that = (ExerciseDetailDoneButtonBindingModel) previousModel;
    // Null-safe inequality: if both are null the rebind is skipped, and if only one is null or the
    // values differ the variable is set again.
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      binding.setVariable(BR.viewState, viewState);
    }
    // The delegate is set again only when it switches between null and non-null, so replacing one
    // non-null delegate with another leaves the earlier one in the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    // Runs after the base unbind, so the listener gets a holder that has already been unbound.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public ExerciseDetailDoneButtonBindingModel setDelegate(ExerciseMessageView delegate) {
    // onMutation runs before the assignment so the base class can reject the change while the
    // model is already added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // The listener runs before the check, so a change it makes to this model is also reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExerciseDetailDoneButtonBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExerciseDetailDoneButtonBindingModel that = (ExerciseDetailDoneButtonBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ExerciseDetailDoneButtonBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time; both bind hooks later compare the current state against it.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public ExerciseDetailDoneButtonBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override

  public ExerciseDetailDoneButtonBindingModel id(Number... modelIds) {
    super.id(modelIds);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked case with super hash 1, no listeners, null viewState and a non-null delegate: 31,
    // 961, 29791, then 923521, 28629151, and finally 887503681 + 1 = 887503682; larger values wrap
    // in int arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant empty slot in the hash
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener is told before the base class handles the new state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public ExerciseDetailDoneButtonBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback_) {
    super.spanSizeOverride(spanSizeCallback_);
    return this;
  }

  public ExerciseDetailDoneButtonBindingModel setViewState(ExerciseDetailViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare data variables named viewState and delegate, or the full bind
    // throws.
    return R.layout.exercise_detail_done_button;
  }

  @Override
  public String toString() {
    // Prints both bound fields, then appends the base class's own string.
    return "ExerciseDetailDoneButtonBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
