/*
 * Describes one coupon row for an Epoxy list, rendered from the coupon_list_element layout through
 * data binding. Callers fill it with the chained setters, each guarded by onMutation, then add it
 * to a controller, which records its state; that state is checked again before and after binding,
 * so no field may change from add until bind. setDataBindingVariables pushes the coupon, delegate
 * and catalyst into the binding, either all at once or only those that differ from the previously
 * bound model. equals and hashCode set what counts as a change: the coupon and catalyst by value,
 * the delegate and listeners only by whether they are null.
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
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
 {
  /**
   * Optional hook run after each bind, before the post-bind state check; equals and hashCode see
   * only whether it is set, not which instance it is.
   */
  private OnModelBoundListener<CouponListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Optional hook run after the base unbind; compared only by nullness, like the other listeners.
   */
  private OnModelUnboundListener<CouponListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Optional hook told of visibility-state changes before the base class handles them.
   */
  private OnModelVisibilityStateChangedListener<CouponListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  /**
   * Bound to the layout variable named couponDTO; compared with equals, so a new but equal coupon
   * counts as no change and is not re-sent to the binding.
   */
  private CouponDTO coupon;

  /**
   * Bound to the delegate variable; equality and hashing see only null or non-null, so replacing
   * one non-null delegate with another leaves the model equal.
   */
  private CouponView delegate;

  /**
   * Bound to the catalystTrackActionDTO variable and compared by value, the same way as the
   * coupon.
   */
  private CatalystTrackActionDTO catalyst;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first so the model is attached before addWithDebugValidation records its
    // current state for the later bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Throws with this message if the state seen through hashCode differs from the state recorded
    // at add time, for example when a setter is called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Copying the field into a local keeps the null check and the call on the same reference.
    OnModelBoundListener<CouponListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Runs after the listener, so changes the listener makes to the model during binding are
    // caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    OnModelVisibilityStateChangedListener<CouponListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      // The listener sees the new state before the base class reacts to it.
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  /**
   * couponDTO
   */
  public CouponListElementBindingModel setCoupon(CouponDTO coupon) {
    // onMutation comes before the write so Epoxy can reject the change while the field still holds
    // its old value, as when the model is already in a controller.
    onMutation();
    this.coupon = coupon;
    return this;
  }

  /**
   * delegate
   */
  public CouponListElementBindingModel setDelegate(CouponView delegate) {
    // Same guard as setCoupon; returns this so setters chain.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * catalystTrackActionDTO
   */
  public CouponListElementBindingModel setCatalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  /**
   * Layout inflated when no other layout is set; it must declare all three variables set in
   * setDataBindingVariables, or binding throws.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.coupon_list_element;
  }

  @Override
  public CouponListElementBindingModel id(long id) {
    // Each id overload only narrows the return type so id calls can chain straight into this
    // model's setters.
    super.id(id);
    return this;
  }

  @Override
  public CouponListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponListElementBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CouponListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener, so the listener sees a holder that is already
    // unbound.
    super.unbind(holder);
    OnModelUnboundListener<CouponListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also rejects null, so the cast below cannot fail.
    if (!(o instanceof CouponListElementBindingModel)) {
      return false;
    }
    // super.equals covers the state the base model keeps, such as the id, before any field is
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    CouponListElementBindingModel that = (CouponListElementBindingModel) o;

    // Listeners match when both are set or both are absent, whatever the instances.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    java.lang.Object  couponDTOObject = coupon;
    // Both null is equal, one null is unequal, and otherwise CouponDTO.equals decides.
    if (couponDTOObject != null ? !coupon.equals(that.coupon) : that.coupon != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    java.lang.Object  catalystTrackActionDTOObject = catalyst;
    if (catalystTrackActionDTOObject != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals with the multiplier 31, so equal models hash alike;
    // nullness-only fields add 1 or 0, so two models differing only in their non-null delegates
    // both add 1 at that step and hash the same.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CouponListElementBindingModel_{"
        + "couponDTO=" + coupon
        + ", delegate=" + delegate
        + ", catalystTrackActionDTO=" + catalyst
        + "}"
        + super.toString();
  }


  // data binding variable ids: couponDTO 45, delegate 51, catalystTrackActionDTO 29
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with that id; that is turned into
    // an exception instead of a row that silently stays blank.
    if (!binding.setVariable(45, coupon)) {
      throw new java.lang.IllegalStateException("The attribute couponDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    // The delegate id is taken from BR while the other two are literal ids; each must match a
    // variable in coupon_list_element.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new java.lang.IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(29, catalyst)) {
      throw new java.lang.IllegalStateException("The attribute catalystTrackActionDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every variable is set in
    // full, with the missing-variable checks.
    if (!(previousModel instanceof CouponListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    CouponListElementBindingModel that = (CouponListElementBindingModel) previousModel;
    java.lang.Object  couponDTOObject = coupon;

    // The coupon is re-sent only when it differs by the same rule as equals; setVariable results
    // go unchecked on this diff path.
    if (couponDTOObject != null ? !coupon.equals(that.coupon) : that.coupon != null) {
      binding.setVariable(45, this.coupon);

    }

    // The delegate is re-sent only when it switches between null and non-null, matching equals,
    // for example from null to set.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);

    }
    java.lang.Object  catalystTrackActionDTOObject = catalyst;

    if (catalystTrackActionDTOObject != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      binding.setVariable(29, this.catalyst);

    }
  }
}
