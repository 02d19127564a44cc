/*
 * Provides an Epoxy list row that inflates the focusable_view layout through data binding and puts
 * no data variables into it. The only per-model state is three listener slots, and equals and
 * hashCode look only at whether each slot is set. As a result, two models with the same id and
 * base state count as equal. The controller calls addTo, then handlePreBind, binds, calls
 * handlePostBind, and later unbind. The hash recorded at add time is checked before and after each
 * bind.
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

public class FocusableViewBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Listener slots. Only their null or non-null state takes part in equals and hashCode, never
   * which listener is held.
   */
  private OnModelBoundListener onModelBoundListener;
  private OnModelUnboundListener onModelUnboundListener;
  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type leaves nothing to compare, so a full bind is requested.
    // That full bind sets no variables here, and a previous model of the same type needs nothing
    // either.
    if (!(previousModel instanceof FocusableViewBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base class finishes its own unbind work before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    // The check runs after the listener, so a listener that changes this model during binding is
    // reported with the 'during the bind call' message when debug validation is enabled.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
      int position) {
    // Compares the current hash with the one recorded in addTo. A change made between adding and
    // binding produces the 'between being added' error.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FocusableViewBindingModel id(long id) {
    // Returns this typed as the subclass so id calls can be chained.
    super.id(id);
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FocusableViewBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FocusableViewBindingModel that = (FocusableViewBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public FocusableViewBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records this model's hash for the later pre-bind and post-bind
    // checks.
    addWithDebugValidation(controller);
  }

  @Override
  public FocusableViewBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
    // Only forwards to the base class; no listener is told about percentage changes.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash h and no listeners, the result is h*923521 (31^4), wrapping on int overflow.
    // A bound listener alone adds 29791 (31^3).
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // empty hash slot
    result = 31 * result;
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
    // The listener is told before the base class handles the new visibility state.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, epoxyHolder);
  }

  @Override
  public FocusableViewBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.focusable_view;
  }

  public String toString() {
    // There is nothing model-specific to print, so the braces stay empty and the base description
    // follows.
    return "FocusableViewBindingModel_{"
        + "}"
        + super.toString();
  }
}
