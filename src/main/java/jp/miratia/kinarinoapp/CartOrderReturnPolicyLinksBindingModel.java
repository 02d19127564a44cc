/*
 * Binds a cart return-policy link and a LinkDetail handler into the cart_order_return_policy_links
 * data-binding layout as an Epoxy list item. Setters store values through onMutation. equals and
 * hashCode then drive Epoxy's diffing. On a rebind, the two-argument setDataBindingVariables
 * compares against the previous model and pushes only the variables that changed. The link is
 * compared by value, while the delegate counts only by whether it is null. The three listener
 * fields, when non-null, are called around the base class's bind, unbind and visibility steps.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import link.LinkDetail;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.cart.CommonLinkDTO;

public class CartOrderReturnPolicyLinksBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Layout variable compared with equals in the rebind diff, equals and hashCode, so a new but
   * equal link does not trigger a rebind.
   */
  private CommonLinkDTO returnPolicyLink;

  /**
   * Handler handed to the layout; only its nullness is compared anywhere in this class, so
   * swapping one non-null handler for another is not treated as a change.
   */
  private LinkDetail delegate;

  private OnModelBoundListener<CartOrderReturnPolicyLinksBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<CartOrderReturnPolicyLinksBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<CartOrderReturnPolicyLinksBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Runs before the view is bound and fails with this message if the model's state differs from
    // the state recorded when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener sees the fully bound view; the check after it also catches changes the
    // listener itself makes to the model.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The caller's listener hears of the new state before the base class handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The base class unbinds first, so the unbound listener runs after that work is done.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  // The numbers are the layout's data binding variable ids.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id, and the
    // exception turns a model/layout mismatch into a failure at the first full bind.
    if (!binding.setVariable(BR.returnPolicyLink, returnPolicyLink)) {
      throw new IllegalStateException("The attribute returnPolicyLink was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // If there is no previous model of this type there is nothing to diff, so every variable is
    // set as on a first bind.
    if (!(previousModel instanceof CartOrderReturnPolicyLinksBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CartOrderReturnPolicyLinksBindingModel that = (CartOrderReturnPolicyLinksBindingModel) previousModel;
    // Null-safe comparison: a null link replacing a null link is skipped, and any other difference
    // rebinds it. Unlike the full bind, setVariable's result is ignored here.
    if (returnPolicyLink != null ? !returnPolicyLink.equals(that.returnPolicyLink) : that.returnPolicyLink != null) {
      binding.setVariable(BR.returnPolicyLink, returnPolicyLink);
    }
    // Only a switch between null and non-null rebinds the delegate; a different non-null instance
    // leaves the earlier one bound in the view.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  public CartOrderReturnPolicyLinksBindingModel setDelegate(LinkDetail delegate) {
    // onMutation runs before the write so Epoxy can reject changes to a model that is already
    // added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CartOrderReturnPolicyLinksBindingModel)) return false;
    if (!super.equals(o)) return false;
    CartOrderReturnPolicyLinksBindingModel that = (CartOrderReturnPolicyLinksBindingModel) o;
    // Listeners count only by presence, so two models holding different listener objects can still
    // be equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (returnPolicyLink != null ? !returnPolicyLink.equals(that.returnPolicyLink) : that.returnPolicyLink != null) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.cart_order_return_policy_links;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. Listeners and the delegate add 1 when present and 0 when absent, and the
    // link adds its own hash. Each step multiplies by 31 in int arithmetic, so overflow wraps
    // silently.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // Slot of an always-absent listener, contributing 0.
    result = 31 * result;
    result = 31 * result + (returnPolicyLink != null ? returnPolicyLink.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public CartOrderReturnPolicyLinksBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CartOrderReturnPolicyLinksBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CartOrderReturnPolicyLinksBindingModel idNumbers(Number... keyNumbers) {
    super.id(keyNumbers);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the base add and records the state that handlePreBind and
    // handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  public CartOrderReturnPolicyLinksBindingModel setReturnPolicyLink(CommonLinkDTO returnPolicyLink) {
    onMutation();
    this.returnPolicyLink = returnPolicyLink;
    return this;
  }

  @Override
  public CartOrderReturnPolicyLinksBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Prints the two bound fields and then appends the base class's text.
    return "CartOrderReturnPolicyLinksBindingModel_{" +
        "returnPolicyLink=" + returnPolicyLink +
        ", delegate=" + delegate +
        "}" + super.toString();
  }
}
