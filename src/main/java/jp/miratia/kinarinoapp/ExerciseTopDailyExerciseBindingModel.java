/*
 * Describes one list row, built with Epoxy on the exercise_top_daily_exercise data binding layout,
 * that carries a daily exercise item and a navigator delegate. A controller sets the values
 * through the chained setters and id methods, then calls addTo. At bind time handlePreBind checks
 * that the model has not changed since it was added, setDataBindingVariables pushes the values
 * into the binding, and handlePostBind runs the bound listener and checks again. equals and
 * hashCode decide whether two models count as the same content, and the diffing bind uses the same
 * comparisons to skip unchanged variables.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.exercise.ExerciseTopDTO;
import jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator;

public class ExerciseTopDailyExerciseBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Optional listener. equals and hashCode only check whether each listener is set, not which
   * instance it is.
   */
  private OnModelBoundListener boundListener;

  private OnModelUnboundListener unboundListener;

  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's dailyExercise variable. It is compared with its own equals, so that
   * class decides whether a rebind happens.
   */
  private ExerciseTopDTO.DailyExercise dailyExercise_ExerciseTopDTO_DailyExercise;
  /**
   * Bound to the layout's delegate variable. Both equals and the diffing bind only check whether
   * it is null.
   */
  private ExerciseNavigator delegate_ExerciseNavigator;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    handleVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Full bind that sets both variables whatever they held before. The diffing setDataBindingVariables falls back to it when the
   * previous model is of another type.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // 49 and 51 are the data binding variable ids of "dailyExercise" and "delegate"
    if (!binding.setVariable(BR.dailyExercise, dailyExercise_ExerciseTopDTO_DailyExercise)) {
      {
        {
          // setVariable returns false when the layout declares no variable with this id. A
          // mismatch between layout and model therefore fails on the first full bind instead of
          // leaving the row silently empty.
          throw new IllegalStateException("The attribute dailyExercise was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
    if (!binding.setVariable(BR.delegate, delegate_ExerciseNavigator)) {
      {
        {
          throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
  }

  /**
   * Partial bind for a view that already showed a model of this type: only variables that differ
   * from previousModel are set, and unlike the full bind a false return from setVariable is
   * ignored. Example: an old dailyExercise A and a new one equal to A sets nothing, while an old A
   * and a new null sets dailyExercise to null.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ExerciseTopDailyExerciseBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    final ExerciseTopDailyExerciseBindingModel that = (ExerciseTopDailyExerciseBindingModel) previousModel;
    // This is true when exactly one side is null, or when both are non-null and not equal.
    if ((dailyExercise_ExerciseTopDTO_DailyExercise != null ? !dailyExercise_ExerciseTopDTO_DailyExercise.equals(that.dailyExercise_ExerciseTopDTO_DailyExercise) : that.dailyExercise_ExerciseTopDTO_DailyExercise != null)) {
      {
        {
          binding.setVariable(BR.dailyExercise, dailyExercise_ExerciseTopDTO_DailyExercise);
        }
      }
    }
    // Only a switch between null and non-null rebinds the delegate. Replacing one non-null
    // navigator with another does not call setVariable here, so the binding keeps the earlier one.
    if ((delegate_ExerciseNavigator == null) != (that.delegate_ExerciseNavigator == null)) {
      {
        {
          binding.setVariable(BR.delegate, delegate_ExerciseNavigator);
        }
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after the view is bound. The cast relies on the holder being the DataBindingHolder this
    // model type uses.
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding, so a change made after addTo is reported with the
    // between-added-and-bound message rather than the during-bind one.
    checkChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  /**
   * The unbound listener runs after super.unbind has completed.
   */
  @Override
  public void unbind(DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation() is called before the field changes, while the model still holds its old value.
   */
  public ExerciseTopDailyExerciseBindingModel setDailyExercise(ExerciseTopDTO.DailyExercise getter) {
    {
      {
        onMutation();
        this.dailyExercise_ExerciseTopDTO_DailyExercise = getter;
        return this;
      }
    }
  }

  public ExerciseTopDailyExerciseBindingModel setDelegate(ExerciseNavigator getter) {
    {
      {
        onMutation();
        this.delegate_ExerciseNavigator = getter;
        return this;
      }
    }
  }

  /**
   * validateStateHasNotChangedSinceAdded gets the during-bind message after the bound listener has run.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.exercise_top_daily_exercise;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the model's state against this controller. The pre-bind and
    // post-bind checks later compare against that record.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExerciseTopDailyExerciseBindingModel)) {
      return false;
    }
    // super.equals compares the base model's own fields, such as id and layout, before the fields
    // declared here.
    if (!super.equals(o)) {
      return false;
    }
    final ExerciseTopDailyExerciseBindingModel that = (ExerciseTopDailyExerciseBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((dailyExercise_ExerciseTopDTO_DailyExercise != null ? !dailyExercise_ExerciseTopDTO_DailyExercise.equals(that.dailyExercise_ExerciseTopDTO_DailyExercise) : that.dailyExercise_ExerciseTopDTO_DailyExercise != null)) {
      return false;
    }
    if ((delegate_ExerciseNavigator == null) != (that.delegate_ExerciseNavigator == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ExerciseTopDailyExerciseBindingModel id(long id) {
    // Re-returns this as this class, so a chain can continue with the setters declared here.
    super.id(id);
    return this;
  }

  @Override
  public ExerciseTopDailyExerciseBindingModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public ExerciseTopDailyExerciseBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals field for field: listeners and delegate add 1 or 0 for presence, and
    // dailyExercise adds its own hashCode. 961 is 31 times 31. Example: with super.hashCode() of
    // 1, no listeners, a null dailyExercise and a set delegate, the steps give 29791, then 961 *
    // 29791 = 28629151, then 31 * 28629151 + 1 = 887503682.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 961 * result + (dailyExercise_ExerciseTopDTO_DailyExercise != null ? dailyExercise_ExerciseTopDTO_DailyExercise.hashCode() : 0);
    result = 31 * result + (delegate_ExerciseNavigator == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // The base model's own description is appended after the closing brace.
    return "ExerciseTopDailyExerciseBindingModel_{"
        + "dailyExercise=" + dailyExercise_ExerciseTopDTO_DailyExercise
        + ", delegate=" + delegate_ExerciseNavigator
        + "}" + super.toString();
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ExerciseTopDailyExerciseBindingModel setIds(Number... ids) {
    // All the numbers go to the base id(Number...), which combines them into one id.
    super.id(ids);
    return this;
  }
}
