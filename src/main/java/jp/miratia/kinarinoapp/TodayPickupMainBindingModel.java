/*
 * Describes an Epoxy row for the today_pickup_main layout that passes no data variables into its
 * binding, so its equality, hash and diff behaviour come only from the base model and from whether
 * each listener is set. Controllers configure it by chaining id, span size and listener setters,
 * and the listener setters record the mutation before assigning. Binding calls the bound listener
 * and then checks the model is unchanged since it was added; unbinding and visibility changes
 * forward to their listeners around the base class.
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

public class TodayPickupMainBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;



  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A reused model of this class has no fields to diff, so the method only delegates to the
    // empty full bind when the previous model is of another class.
    if (!(previousModel instanceof TodayPickupMainBindingModel)) {
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is called after the base unbind, so it sees the holder already
    // released.
    super.unbind(holder);
    OnModelUnboundListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    OnModelBoundListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that calls a setter on this model during
    // binding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBinding, final int position) {
    // Compares the current hash with the one captured by addWithDebugValidation, catching changes
    // between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TodayPickupMainBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TodayPickupMainBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodayPickupMainBindingModel that = (TodayPickupMainBindingModel) o;
    // With no data fields, equality reduces to the base state plus whether each listener is
    // present; two models with different non-null listeners still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public TodayPickupMainBindingModel id(CharSequence hash) {
    super.id(hash);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash at add time so that the later validation calls have something to compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public TodayPickupMainBindingModel id(Number... value) {
    super.id(value);
    return this;
  }

  public TodayPickupMainBindingModel setBoundListener(
      OnModelBoundListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Calling onMutation before the assignment lets Epoxy flag a listener set on a model already
    // added to a controller.
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float definedWidth, float definedHeight,
      int elementWidthMeasureSpec, int elementHeightMeasureSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(definedWidth, definedHeight, elementWidthMeasureSpec, elementHeightMeasureSpec, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super.hashCode() of 1 and only the visibility listener set, the steps give 31,
    // 961, 29792 and finally 923552.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // empty slot
    return result;
  }

  public TodayPickupMainBindingModel setVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Setting this listener changes equals and hashCode, so the model counts as changed when one
    // is added or removed.
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility listener is called before the base class handles the new state.
    OnModelVisibilityStateChangedListener<TodayPickupMainBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TodayPickupMainBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_pickup_main;
  }

  @Override
  public String toString() {
    return "TodayPickupMainBindingModel_{"
        + "}"
        + super.toString();
  }
}
