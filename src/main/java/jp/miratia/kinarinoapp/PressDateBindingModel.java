/*
 * Backs one Epoxy list row that inflates press_date and binds a single date string. The date
 * setter calls onMutation, addTo records the added state, and both bind hooks check that state
 * again. On rebind, the date is written only when it differs by equals from the previous model's
 * value. equals and hashCode combine the date with the presence of the listeners and the
 * base-class state.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

public class PressDateBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Only whether each listener is set takes part in equals and hashCode.
   */
  private OnModelBoundListener<PressDateBindingModel, DataBindingHolder> onModelBoundListener_Epoxy;

  private OnModelUnboundListener<PressDateBindingModel, DataBindingHolder> onModelUnboundListener_Epoxy;

  private OnModelVisibilityStateChangedListener<PressDateBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy;

  private String date;

  public PressDateBindingModel() {
    super();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleWidth,
      int visibleHeight, DataBindingHolder object) {
    // Only forwards to the base class.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener is told before the base class handles the state change.
    if (onModelVisibilityStateChangedListener_Epoxy != null) {
      onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Throws if the layout has no date variable, which makes a mismatched layout fail on the first
    // bind.
    if (!dataBinding.setVariable(BR.date, date)) {
      throw new IllegalStateException("The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class, the checked full bind is used.
    if (!(previousModel instanceof PressDateBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressDateBindingModel that = (PressDateBindingModel) previousModel;
    // Example: "2020" to "2020" skips, "2020" to null writes null, and null to null skips. A false
    // return from setVariable is ignored here.
    if (!(this.date != null ? this.date.equals(that.date) : that.date == null)) {
      dataBinding.setVariable(BR.date, this.date);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Throws if the date was set again after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // The check follows the listener, so a listener that sets the date also fails it.
    if (onModelBoundListener_Epoxy != null) {
      onModelBoundListener_Epoxy.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressDateBindingModel)) {
      return false;
    }
    // Base-class fields such as the id must match before the date is compared.
    if (!super.equals(o)) {
      return false;
    }
    PressDateBindingModel that = (PressDateBindingModel) o;
    if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    if (date != null ? !date.equals(that.date) : that.date != null) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare a date variable.
    return R.layout.press_date;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 and the date adds its String hash, or 0 when null, matching what
    // equals compares.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (date != null ? date.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the date, then the base-class description.
    return "PressDateBindingModel_{" + "date=" + date + "}" + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // Base cleanup runs before the listener.
    super.unbind(object);
    if (onModelUnboundListener_Epoxy != null) {
      onModelUnboundListener_Epoxy.onModelUnbound(this, object);
    }
  }

  @Override
  public PressDateBindingModel id(long id) {
    // Returns this type so date can be chained after it.
    super.id(id);
    return this;
  }

  @Override
  public PressDateBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PressDateBindingModel ids(Number... ids) {
    // The base class merges the numbers into one id.
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the added state that handlePreBind later checks.
    addWithDebugValidation(controller);
  }

  public PressDateBindingModel date(String date) {
    // Runs the mutation check first, so setting the date after addTo can be rejected.
    onMutation();
    this.date = date;
    return this;
  }

  @Override
  public PressDateBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback builderCallback) {
    // Returns this type for chaining.
    super.spanSizeOverride(builderCallback);
    return this;
  }
}
