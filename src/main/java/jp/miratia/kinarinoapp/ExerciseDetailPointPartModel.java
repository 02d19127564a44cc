/*
 * Describes one row of an Epoxy-driven RecyclerView list, carrying a single title string into the
 * exercise_detail_point_part data binding layout. Callers chain id and pointTitle, then call
 * addTo. From then on the model must stay unchanged, because handlePreBind and handlePostBind
 * compare it with the state recorded at add time. Binding runs through one of two
 * setDataBindingVariables overloads: a full bind that sets the variable and requires the layout to
 * declare it, or a diff bind against a previous model that sets it only when the title changed.
 * equals and hashCode decide what counts as a change, and they see each listener only as set or
 * unset.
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

public class ExerciseDetailPointPartModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks. equals and hashCode only check whether each one is null, so swapping one
   * non-null listener for another does not count as a change.
   */
  private OnModelBoundListener<ExerciseDetailPointPartModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<ExerciseDetailPointPartModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ExerciseDetailPointPartModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Title pushed to the layout's pointTitle variable. A null title is passed through as is and is
   * compared null-safely everywhere.
   */
  private String pointTitle;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Throws if a setter ran after addTo, because the state recorded when the model was added no
    // longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ExerciseDetailPointPartModel id(long id) {
    // Each id overload forwards to Epoxy and returns this, so the setter chain keeps this class's
    // type.
    super.id(id);
    return this;
  }

  @Override
  public ExerciseDetailPointPartModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExerciseDetailPointPartModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ExerciseDetailPointPartModel pointTitle(String pointTitle) {
    // onMutation runs before the write so that Epoxy can reject a change to a model that a
    // controller already holds.
    onMutation();
    this.pointTitle = pointTitle;
    return this;
  }

  public ExerciseDetailPointPartModel onBind(
      OnModelBoundListener<ExerciseDetailPointPartModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Setting a listener is guarded too, because whether it is set is part of equals and hashCode.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model first, then records its state so the pre-bind and post-bind checks have a
    // baseline to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id. That is turned
    // into an exception instead of a row that silently shows nothing.
    if (!binding.setVariable(BR.pointTitle, pointTitle)) {
      throw new IllegalStateException("The attribute pointTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // A null previous model, or one of another type, leaves nothing to diff against, so the full
    // bind runs instead.
    if (!(previousModel instanceof ExerciseDetailPointPartModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ExerciseDetailPointPartModel that = (ExerciseDetailPointPartModel) previousModel;
    // The title is set again only when it differs by equals. "Stretch" to "Stretch" leaves the
    // binding alone, while "Stretch" to null sets null.
    if (pointTitle != null ? !pointTitle.equals(that.pointTitle) : that.pointTitle != null) {
      binding.setVariable(BR.pointTitle, pointTitle);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.exercise_detail_point_part;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // The listener runs before the check, so a listener that changes this model during bind is
    // caught.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener hears about the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ExerciseDetailPointPartModel)) {
      return false;
    }
    // The base comparison covers fields such as the id. The checks below add listener presence and
    // the title.
    if (!super.equals(o)) {
      return false;
    }
    ExerciseDetailPointPartModel that = (ExerciseDetailPointPartModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (pointTitle != null ? !pointTitle.equals(that.pointTitle) : that.pointTitle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example with super.hashCode() of 0, only the bound listener set and a null title: 1, then
    // 31, then 961, then 961 * 961 = 923521. Larger values simply wrap around in int arithmetic.
    _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // 961 = 31 * 31: one always-empty slot is folded in here.
    _result = 961 * _result + (pointTitle != null ? pointTitle.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ExerciseDetailPointPartBindingModel_{"
        + "pointTitle=" + pointTitle
        + "}"
        + super.toString();
  }

  @Override
  public ExerciseDetailPointPartModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this typed as the subclass, so chained setters keep working after it.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
