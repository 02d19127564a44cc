/*
 * Describes a coupons row backed by the pickup_items_coupons layout that passes no data-binding
 * variables of its own. Its only state is the base model data plus three optional listeners.
 * onBind and onUnbind register the callbacks that handlePostBind and unbind invoke. The add-time
 * hashCode snapshot is checked before and after binding, as in the other row models. Because
 * listener slots count only by presence, registering a listener where none was set changes equals
 * and hashCode, while replacing one non-null listener with another does not.
 */
package jp.miratia.kinarinoapp;

public class PickupItemsCouponsBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  private static final int LAYOUT = R.layout.pickup_items_coupons;
  private com.airbnb.epoxy.OnModelBoundListener<PickupItemsCouponsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<PickupItemsCouponsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PickupItemsCouponsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind completes before the registered unbound listener is called.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LAYOUT;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);

    // Stores the hashCode for the bind-time checks when the controller validates models.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The visibility listener is called before the base class handles the state.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      // The bound listener runs before the post-bind check, so any change it makes to this model
      // causes that check to throw.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called after the model's view is bound.
   */
  public PickupItemsCouponsBindingModel onBind(
      com.airbnb.epoxy.OnModelBoundListener<PickupItemsCouponsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation guards the assignment, so registering a listener on a model already added under
    // validation throws instead of changing it.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * Register a listener that will be called after the model's view is unbound.
   */
  public PickupItemsCouponsBindingModel onUnbind(
      com.airbnb.epoxy.OnModelUnboundListener<PickupItemsCouponsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * Nothing is written to the binding, so the model passes no data of its own into the layout.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another class falls back to the full bind, which writes nothing; a
    // same-class previous model skips it, with the same result.
    if (!(previousModel instanceof PickupItemsCouponsBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public PickupItemsCouponsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PickupItemsCouponsBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PickupItemsCouponsBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PickupItemsCouponsBindingModel spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PickupItemsCouponsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PickupItemsCouponsBindingModel that = (PickupItemsCouponsBindingModel) o;
    // Listeners are compared by presence only, so swapping one registered onBind listener for
    // another leaves equals true.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    return (onModelVisibilityStateChangedListener == null) == (that.onModelVisibilityStateChangedListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: base hash 2 with only boundListener set gives 63, 1953, 60543, then 1876833 after
    // the final multiply by 31.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // one more hashed slot that always contributes 0
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    // Holds no fields of its own to print, so only the base class's string follows the braces.
    return "PickupItemsCouponsBindingModel_{"
        + "}"
        + super.toString();
  }
}
