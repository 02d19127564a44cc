/*
 * Supplies an Epoxy list row that shows one exercise Calendar through the exercise_top_calendar
 * layout by data binding. A controller builds the model with id and calendar, and addTo registers
 * it. Epoxy later calls handlePreBind, a full or diffing setDataBindingVariables and
 * handlePostBind to show the row, then unbind when it leaves. The calendar and the three optional
 * listeners make up the model's state, and equals and hashCode cover all of them so Epoxy can diff
 * rows and catch a model changed after it was added.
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
import jp.miratia.dto.exercise.Calendar;

/**
 * Epoxy row that binds one calendar into its layout. Calendar here is the imported
 * jp.miratia.dto.exercise type, not java.util.Calendar.
 */
public class ExerciseTopCalendarBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Called from onPostBind with this model, the holder and the position; null skips the call, and
   * only whether it is set counts in equals and hashCode.
   */
  private OnModelBoundListener boundListener_EpoxyGeneratedModel;

  /**
   * Told from unbind; null skips the call.
   */
  private OnModelUnboundListener unboundListener_EpoxyGeneratedModel;

  /**
   * Receives each visibility state from handleVisibilityStateChanged; null skips it.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener_EpoxyGeneratedModel;

  /**
   * The only value handed to the layout's calendar variable; null is allowed and is bound as null.
   */
  private Calendar calendar;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx,
      int visibleWidthPx, DataBindingHolder holder) {
    // Goes straight to the superclass through handleVisibilityChanged; no listener is called for
    // this event.
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    handleVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, and the bind
    // then stops with an exception instead of showing a row without a calendar.
    if(!binding.setVariable(BR.calendar, calendar)) {
      throw new IllegalStateException("The attribute calendar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A model of another class has no calendar to compare, so the bind goes through the full setDataBindingVariables.
    if (!(previousModel instanceof ExerciseTopCalendarBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ExerciseTopCalendarBindingModel that = (ExerciseTopCalendarBindingModel) previousModel;
    // Null-safe comparison. Null to null sets nothing, while null to a value, or two unequal
    // calendars, binds again. When nothing changed, the binding keeps the value from the previous
    // bind. The result of setVariable is not checked here.
    if(calendar != null ? !calendar.equals(that.calendar) : that.calendar != null) {
      binding.setVariable(BR.calendar, calendar);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast assumes Epoxy passes a DataBindingHolder; any other holder type throws
    // ClassCastException.
    onPostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    onPreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // super.unbind runs before the unbound listener is called.
    super.unbind(holder);
    if (unboundListener_EpoxyGeneratedModel != null) { unboundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Returns this so calls chain, as in id(1L).calendar(c).addTo(controller).
   */
  public ExerciseTopCalendarBindingModel calendar(Calendar calendar) {
    // onMutation() is called while the old calendar is still set.
    onMutation();
    this.calendar = calendar;
    return this;
  }

  public void onPostBind(DataBindingHolder holder, int position) {
    // The listener runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded sees whatever the listener changed.
    if (boundListener_EpoxyGeneratedModel != null) {
      boundListener_EpoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Epoxy checks the model against the state it had when added, so a bound listener that changed
    // the calendar is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    // Catches a change made after addTo but before the bind starts, with its own message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExerciseTopCalendarBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExerciseTopCalendarBindingModel that = (ExerciseTopCalendarBindingModel) o;
    // Listeners are compared only by whether each is set, so two models holding different non-null
    // listeners still count as equal.
    if((boundListener_EpoxyGeneratedModel == null) != (that.boundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((unboundListener_EpoxyGeneratedModel == null) != (that.unboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((visibilityChangedListener_EpoxyGeneratedModel == null) != (that.visibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if(calendar != null ? !calendar.equals(that.calendar) : that.calendar != null) {
      return false;
    }
    return true;
  }

  @Override
  public ExerciseTopCalendarBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass step runs before addWithDebugValidation.
    addWithDebugValidation(controller);
  }

  @Override
  public ExerciseTopCalendarBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ExerciseTopCalendarBindingModel id(Number... id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies the running value by 31 and adds a field term. With no listeners and a
    // null calendar, the steps through the calendar line give super.hashCode() times 31 to the
    // fifth, with int overflow wrapping silently.
    result = 31 * result + (boundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (calendar != null ? calendar.hashCode() : 0);
    return result;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener sees the new state before super.onVisibilityStateChanged.
    if (visibilityChangedListener_EpoxyGeneratedModel != null) {
      visibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ExerciseTopCalendarBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare a calendar variable, or the full setDataBindingVariables throws.
    return R.layout.exercise_top_calendar;
  }

  @Override
  public String toString() {
    // The calendar comes first, and the superclass text follows the closing brace with no
    // separator.
    return "ExerciseTopCalendarBindingModel_{"
        + "calendar=" + calendar
        + "}"
        + super.toString();
  }
}
