/*
 * Represents an Epoxy row for recycler_view_foundation_layout that carries no data of its own, so
 * both data-binding setters leave the binding untouched. What differs between instances is the id,
 * the span-size callback and the bound and unbound listeners, which chained setters assign. During
 * a bind the adapter runs handlePreBind, the base bind, then handlePostBind, which calls the bound
 * listener and then checks that nothing changed the model. unbind notifies the unbound listener
 * after the base class, and equals and hashCode reflect only the base state and which listeners
 * are present.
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

public class RecyclerViewFoundationLayoutBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Set through setBoundListener; equals and hashCode note only whether it is present, not which
   * listener it is.
   */
  private OnModelBoundListener<RecyclerViewFoundationLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;

  private OnModelUnboundListener<RecyclerViewFoundationLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;

  /**
   * While null, visibility state changes reach only the base class.
   */
  private OnModelVisibilityStateChangedListener<RecyclerViewFoundationLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    dispatchVisibilityChanged(visibilityState, view);
  }

  /**
   * Sets nothing because the model holds no data; the layout receives no variables from it.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // Whether or not the previous model was of this class, nothing gets bound, since the fallback
    // full bind is also empty.
    if (!(previouslyBoundModel instanceof RecyclerViewFoundationLayoutBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    bindModelChecked(view, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view, int position) {
    checkNotChangedSinceAdded(holder, view, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    super.unbind(view);
    if (onModelUnboundListener_ != null) {
      onModelUnboundListener_.onModelUnbound(this, view);
    }
  }

  public void bindModelChecked(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    if (onModelBoundListener_ != null) {
      onModelBoundListener_.onModelBound(this, view, position);
    }
    // Runs after the bound listener, so a listener that changes this model, for instance by
    // setting a listener, is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkNotChangedSinceAdded(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view,
      int position) {
    // Throws if the hash differs from the one recorded at addTo, catching setters called after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecyclerViewFoundationLayoutBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecyclerViewFoundationLayoutBindingModel)) return false;
    if (!super.equals(o)) return false;
    RecyclerViewFoundationLayoutBindingModel that = (RecyclerViewFoundationLayoutBindingModel) o;
    // A model with a bound listener and one without are unequal, so attaching the first listener
    // makes the adapter treat the row as changed.
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_ == null) != (that.onModelVisibilityChangedListener_ == null)) {
      return false;
    }
    return true;
  }

  @Override
  public RecyclerViewFoundationLayoutBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current hash for the later pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  public RecyclerViewFoundationLayoutBindingModel ids(Number... ids) {
    super.id(ids);
    return this;
  }

  public RecyclerViewFoundationLayoutBindingModel setBoundListener(
      OnModelBoundListener<RecyclerViewFoundationLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
    // onMutation comes before the assignment, so the base class can refuse the change on a model
    // already in a controller before the field is touched.
    onMutation();
    this.onModelBoundListener_ = onModelBoundListener;
    return this;
  }

  public RecyclerViewFoundationLayoutBindingModel setUnboundListener(
      OnModelUnboundListener<RecyclerViewFoundationLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_ = onModelUnboundListener;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_ != null ? 1 : 0);
    // With no data fields the last step only multiplies: a base hash of 3 with just a bound
    // listener gives 94, 2914, 90334 and then 2800354.
    return 31 * result;
  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onModelVisibilityChangedListener_ != null) {
      // Listener first, then the base class.
      onModelVisibilityChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public RecyclerViewFoundationLayoutBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.recycler_view_foundation_layout;
  }

  @Override
  public String toString() {
    // The braces stay empty because the model has no fields of its own.
    return "RecyclerViewFoundationLayoutBindingModel_{"
        + "}"
        + super.toString();
  }
}
