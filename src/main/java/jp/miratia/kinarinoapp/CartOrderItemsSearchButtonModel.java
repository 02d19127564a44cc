/*
 * Describes one cart row for an Epoxy controller that binds the cart_order_items_search_button
 * layout with two variables, dto and delegate. The setters record each value through onMutation,
 * and addTo then places the model in a controller. At bind time, either both variables are set
 * outright or, given a previous model of this class, only the ones that differ are set. The dto is
 * compared by equals and the delegate only by whether it is null, in binding, equals and hashCode
 * alike.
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
import jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.ItemsSearchButtonDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public class CartOrderItemsSearchButtonModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<CartOrderItemsSearchButtonModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<CartOrderItemsSearchButtonModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<CartOrderItemsSearchButtonModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Row data bound to the layout variable of the same name. It is compared with equals, so a new
   * but equal object causes no rebinding.
   */
  private ItemsSearchButtonDTO dto;

  /**
   * Receiver bound as the layout's delegate variable. Only its null-ness is compared, so swapping
   * one non-null delegate for another counts as no change.
   */
  private CartView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full path, used on a first bind or after a model of another class; dto is set before
    // delegate.
    if (!binding.setVariable(BR.dto, this.dto)) {
      throw new java.lang.IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, this.delegate)) {
      throw new java.lang.IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CartOrderItemsSearchButtonModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CartOrderItemsSearchButtonModel that = (CartOrderItemsSearchButtonModel) previousModel;
    // Example: if the previous dto X and the new dto Y have X.equals(Y) true, this set is skipped;
    // a change from null to non-null, in either direction, sets it.
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, this.dto);
    }
    // Only a change between null and non-null rebinds the delegate; two different non-null
    // delegates are skipped.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<CartOrderItemsSearchButtonModel, DataBindingEpoxyModel.DataBindingHolder> listener = unbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  public CartOrderItemsSearchButtonModel setDto(ItemsSearchButtonDTO dto) {
    // Checked before the field changes, so a model already added to a controller fails here
    // instead of at the later bind checks.
    this.onMutation();
    this.dto = dto;
    return this;
  }

  public CartOrderItemsSearchButtonModel setDelegate(CartView delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Read once into a local so the null check and the call use the same reference.
    OnModelBoundListener<CartOrderItemsSearchButtonModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so any state change made inside it is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder mHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CartOrderItemsSearchButtonModel)) return false;
    if (!super.equals(o)) return false;
    CartOrderItemsSearchButtonModel that = (CartOrderItemsSearchButtonModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) return false;
    if ((this.delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unbindListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    // Example with a parent hash of 0, no listeners, a null dto and a delegate set: every step up
    // to here yields 0, and the next line gives 1.
    result = 31 * result + ((dto != null) ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewVisibleHeight, int totalViewVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<CartOrderItemsSearchButtonModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CartOrderItemsSearchButtonModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CartOrderItemsSearchButtonModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CartOrderItemsSearchButtonModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CartOrderItemsSearchButtonModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.cart_order_items_search_button;
  }

  @Override
  public String toString() {
    // Both fields appear through their own toString, followed by the parent's description.
    return "CartOrderItemsSearchButtonBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model enters the controller first and is then tied to it, so later mutations and the
    // bind checks can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
