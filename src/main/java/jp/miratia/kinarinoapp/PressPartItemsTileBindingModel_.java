/*
 * Shows a fixed tile, the press_part_items_tile layout, through Epoxy data binding without feeding
 * it any layout variables. Its state is only the base model state plus three optional listeners
 * for bind, unbind and visibility changes. Callers may set the bound and unbound listeners before
 * adding the model to an EpoxyController. Equality and hashing add only whether each listener is
 * present, so adding or removing a listener makes diffing treat the row as changed. Bind hooks
 * check the model was not altered after being added.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

public class PressPartItemsTileBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each listener is invoked only when non-null; equals and hashCode use only whether it is set.
   */
  private OnModelBoundListener<PressPartItemsTileBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressPartItemsTileBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<PressPartItemsTileBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * The layout needs no variables, so a bind only inflates the tile.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Both paths set nothing, because there are no variables to diff.
    if (!(previousModel instanceof PressPartItemsTileBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Must be called before the model is added to a controller; onMutation reports a later change. A
   * non-null listener makes this model unequal to one without.
   */
  public PressPartItemsTileBindingModel_ setBoundListener(
      OnModelBoundListener<PressPartItemsTileBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * Same ordering rule as setBoundListener.
   */
  public PressPartItemsTileBindingModel_ setUnboundListener(
      OnModelUnboundListener<PressPartItemsTileBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public String toString() {
    return "PressPartItemsTileBindingModel_{}"
        + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int positionInList) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, positionInList);
    }
    // Runs after the bound listener, so a listener that mutates the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", positionInList);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_part_items_tile;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    String message = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time that both bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public PressPartItemsTileBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressPartItemsTileBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressPartItemsTileBindingModel_)) {
      return false;
    }
    // Base fields such as id are compared first.
    if (!super.equals(o)) {
      return false;
    }
    PressPartItemsTileBindingModel_ that = (PressPartItemsTileBindingModel_) o;
    // Only presence is compared, never listener identity.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0. Example: base hash 5 with only the bound listener set gives 156,
    // 4836, 149916, then 4647396.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result;
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base handler runs.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PressPartItemsTileBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
