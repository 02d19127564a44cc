/*
 * Describes one list row that inflates the cart_order_delivery_date_link layout and fills its data
 * binding variables with a delivery date link DTO and a LinkDetail. Callers fill it through the
 * chained setters and id methods, then add it to an EpoxyController. Each setter calls onMutation
 * first, so a change made after the model was added is caught by the checks in handlePreBind and
 * handlePostBind. On a rebind, the two-argument setDataBindingVariables compares against the
 * previously bound model and writes only what differs. equals and hashCode decide whether the
 * controller treats the row as changed, and both look at the delegate and the listeners only as
 * null or non-null.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import link.LinkDetail;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.cart.CartDTO;

/**
 * Data binding model that binds a delivery date link and its delegate to the layout.
 */
public class CartOrderDeliveryDateLinkBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Optional lifecycle callbacks. equals and hashCode only look at whether each one is set, so
   * replacing one non-null listener with another does not make the model count as changed.
   */
  private OnModelBoundListener<CartOrderDeliveryDateLinkBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<CartOrderDeliveryDateLinkBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<CartOrderDeliveryDateLinkBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Compared through its own equals when diffing and in model equality, so a fresh DTO equal to
   * the old one is not rebound.
   */
  private CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO dto;

  private LinkDetail delegate;

  // Data binding variable ids: 54 = dto, 51 = delegate.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout declares no variable with this name. Throwing on a full bind
    // exposes a mismatch between layout and model at once, instead of leaving the row silently
    // unfilled.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another type, or null, cannot be diffed field by field, so every
    // variable is written and checked instead.
    if (!(previousModel instanceof CartOrderDeliveryDateLinkBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CartOrderDeliveryDateLinkBindingModel that = (CartOrderDeliveryDateLinkBindingModel) previousModel;
    // The comparison is null-safe: both null counts as equal and exactly one null counts as a
    // change. For example, an old dto A and a new dto equal to A skip the write. Unlike the full
    // bind, the setVariable results here are not checked.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      dataBinding.setVariable(BR.dto, dto);
    }
    // Only a switch between null and non-null rebinds the delegate. Swapping one non-null delegate
    // for another leaves the earlier one bound in the view.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public CartOrderDeliveryDateLinkBindingModel setDelegate(LinkDetail delegate) {
    // onMutation precedes the write so that the framework can detect edits made after the model
    // joined a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public CartOrderDeliveryDateLinkBindingModel setDto(
      CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added to the controller first, and the debug-time checks run on it afterwards.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener hears the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The check runs after the bound listener, so a listener that edits the model during binding
    // fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CartOrderDeliveryDateLinkBindingModel)) {
      return false;
    }
    // Base-class state must match before this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    CartOrderDeliveryDateLinkBindingModel that = (CartOrderDeliveryDateLinkBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 0 or 1, mirroring equals, so any two models that equals accepts also
    // hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field contribution
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    // The delegate adds 0 or 1, for the same reason as the listeners.
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @Override
  public CartOrderDeliveryDateLinkBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CartOrderDeliveryDateLinkBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CartOrderDeliveryDateLinkBindingModel id(
      @Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CartOrderDeliveryDateLinkBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final DataBindingHolder dataBindingHolder, final int position) {
    // Fails the bind if the model was edited after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare both dto and delegate, or the full bind throws.
    return R.layout.cart_order_delivery_date_link;
  }

  @Override
  public String toString() {
    // Prints the bound fields followed by the base model's own text.
    return "CartOrderDeliveryDateLinkBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
