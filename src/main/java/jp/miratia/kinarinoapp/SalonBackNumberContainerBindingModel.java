/*
 * Epoxy list model for the salon_back_number_container layout that passes no data variables, only
 * an id, optional lifecycle listeners and the base model state. Callers set an id, may register a
 * bound listener through onBind, and add the model with addTo. The state recorded then is checked
 * again before and after each bind. Both setDataBindingVariables forms set nothing, and equality
 * rests on the base state and on whether each listener is set.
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

public class SalonBackNumberContainerBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners are read by handlePostBind, unbind and onVisibilityStateChanged. In equals and
   * hashCode they count only as set or not set.
   */
  private OnModelBoundListener<SalonBackNumberContainerBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<SalonBackNumberContainerBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<SalonBackNumberContainerBindingModel, DataBindingHolder> visibilityListener;

  /**
   * Sets nothing, so the layout receives no variable from this model and no layout check is made.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
    // Another class or null falls back to the full form, which also sets nothing. A previous model
    // of this class leads to no call at all.
    if(!(previousModel instanceof SalonBackNumberContainerBindingModel)) {
      setDataBindingVariables(viewDataBinding);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state used by the two validation calls around each bind.
    addWithDebugValidation(controller);
  }

  @Override
  public SalonBackNumberContainerBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonBackNumberContainerBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // The listener runs before the check, so a change it makes to hashed state is reported here.
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof SalonBackNumberContainerBindingModel)) {
      return false;
    }
    // super.equals covers base state such as the id, which is all that separates two models with
    // the same listener pattern.
    if(!super.equals(o)) {
      return false;
    }
    SalonBackNumberContainerBindingModel that = (SalonBackNumberContainerBindingModel) o;
    if(((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if(((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if(((visibilityListener == null) != (that.visibilityListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Catches a change between addTo and this bind against the add-time state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SalonBackNumberContainerBindingModel setIds(Number... ids) {
    // Hands the numbers to the base id(Number...) overload, which folds them into one id, and
    // returns this typed model.
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with no listeners the result is super.hashCode() times 31 to the fourth. A set
    // bound listener adds 31 cubed, that is 29791, on top, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unboundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result; // empty slot, always 0
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Only forwards to the base class.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout gets no data variables from this model.
    return R.layout.salon_back_number_container;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if(visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SalonBackNumberContainerBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public String toString() {
    // With no fields to print, the braces stay empty and the base description follows.
    return "SalonBackNumberContainerBindingModel_{}" + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The unbound listener runs only after the base unbind.
    super.unbind(holder);
    if(unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Register a listener that will be called when an onBind event occurs with the model.
   */
  public SalonBackNumberContainerBindingModel onBind(
      OnModelBoundListener<SalonBackNumberContainerBindingModel, DataBindingHolder> listener) {
    // onMutation runs before the listener is stored, so registering after addTo can be reported.
    // Null and non-null listeners hash differently, but two non-null ones do not.
    onMutation();
    this.boundListener = listener;
    return this;
  }
}
