/*
 * Carries one string for the cart coupon-discount total row and writes it into that layout's
 * data-binding variable when the row is bound. The setters call onMutation before storing, so
 * changes are refused once the model is locked. equals and hashCode cover the total plus whether
 * each bound, unbound and visibility listener is set, and the bind-time checks compare against
 * them. A bind with no usable previous model writes every variable and throws if one is missing; a
 * bind against an earlier model of this class writes only a changed value.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class CartOrderCouponDiscountTotalBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<CartOrderCouponDiscountTotalBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CartOrderCouponDiscountTotalBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CartOrderCouponDiscountTotalBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Text bound to the layout's total variable; null is stored and handed to the binding unchanged.
   */
  private String total;

  public CartOrderCouponDiscountTotalBindingModel() {
    super();
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, so a layout
    // without total fails loudly on the first full bind.
    if (!binding.setVariable(BR.total, total)) {
      throw new IllegalStateException("The attribute total was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class, or null, gives nothing to compare with, so the full path
    // writes everything and can throw.
    if (!(previousModel instanceof CartOrderCouponDiscountTotalBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CartOrderCouponDiscountTotalBindingModel that = (CartOrderCouponDiscountTotalBindingModel) previousModel;
    // Null-safe change test: "a" to "a" skips the write, while "a" to "b" or "a" to null writes
    // the new value; the return of setVariable is not checked on this path.
    if ((total != null ? !total.equals(that.total) : that.total != null)) {
      binding.setVariable(BR.total, total);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, holder);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the check, so anything it changes on the model is caught by that
    // check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // The superclass unbinds first, then the listener is told.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo must run first; addWithDebugValidation then records the state that the pre- and
    // post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof CartOrderCouponDiscountTotalBindingModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }
    CartOrderCouponDiscountTotalBindingModel that = (CartOrderCouponDiscountTotalBindingModel) o;
    // Listeners count only by whether they are set, so two models holding different non-null bound
    // listeners can still be equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((total != null ? !total.equals(that.total) : that.total != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel == null ? 0 : 1);
    // With all listeners null and super hash h, the steps give 31h, 961h, 29791h, then 31^5·h plus
    // total's hash, for example plus 97 for "a", wrapping on int overflow.
    result = 31 * 31 * result + (total != null ? total.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CartOrderCouponDiscountTotalBindingModel_{"
        + "total=" + total
        + "}"
        + super.toString();
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    // This layout must declare a total variable, or the full bind throws.
    return R.layout.cart_order_coupon_discount_total;
  }

  @Override
  public CartOrderCouponDiscountTotalBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public CartOrderCouponDiscountTotalBindingModel total(String total) {
    // onMutation comes first so a locked model is refused before its field changes.
    onMutation();
    this.total = total;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CartOrderCouponDiscountTotalBindingModel id(@Nullable CharSequence key) {
    // Each id overload returns this so it can be chained with the setters.
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CartOrderCouponDiscountTotalBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CartOrderCouponDiscountTotalBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }
}
