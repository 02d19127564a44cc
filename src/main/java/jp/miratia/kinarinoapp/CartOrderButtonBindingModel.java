/*
 * Epoxy list model that puts a CartOrderButtonViewState and a CartView into the cart_order_button
 * data-binding layout. Each setter calls onMutation before storing its value. addTo registers the
 * model with debug validation, and the pre- and post-bind hooks then check that its hashCode has
 * not moved since it was added. On a rebind, the diffing overload of setDataBindingVariables sends
 * only values that differ from the previously bound model. equals and hashCode decide which
 * differences count: the view state is compared by value, the delegate and listeners only by
 * whether they are present.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.cart.CartView;
import cart.viewstate.CartOrderButtonViewState;

public class CartOrderButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> 
 {

  /**
   * Compared with equals in the rebind diff, in equals and in hashCode, so a new but equal
   * instance causes no layout update.
   */
  private CartOrderButtonViewState viewState;
  /**
   * Tracked only as null or non-null: replacing one non-null delegate with another changes neither
   * equals, hashCode nor the rebind diff, so the layout keeps the delegate it was given earlier.
   */
  private CartView delegate;
  /**
   * Invoked from handlePostBind once the layout variables are set; assigned through onBind.
   */
  private OnModelBoundListener<CartOrderButtonBindingModel, DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<CartOrderButtonBindingModel, DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CartOrderButtonBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * The id and spanSizeOverride overrides call the base model and return this as the subclass
   * type, so the setters below can be chained after them.
   */
  @Override
  public CartOrderButtonBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CartOrderButtonBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CartOrderButtonBindingModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CartOrderButtonBindingModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * onMutation runs before the store so Epoxy can reject a change to a model that is already added
   * to a controller; the model is returned for chaining.
   */
  public CartOrderButtonBindingModel setViewState(CartOrderButtonViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public CartOrderButtonBindingModel setDelegate(CartView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first; addWithDebugValidation then records the state that the
    // validateStateHasNotChangedSinceAdded checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object,
      int position) {
    // Fails if a setter ran between addTo and this bind, which shows up as a changed hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      final com.airbnb.epoxy.EpoxyModel<?> previouslyBoundModel) {
    // With no earlier model of this class to diff against, including a null previous model, every
    // variable is set through the checking overload.
    if (!(previouslyBoundModel instanceof CartOrderButtonBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    CartOrderButtonBindingModel that = (CartOrderButtonBindingModel) previouslyBoundModel;
     // A change between null and non-null counts as different; otherwise equals decides. Example:
     // previous viewState null and new one non-null takes this branch, while two equal non-null
     // states take neither branch and setVariable is skipped.
     if ((viewState == null) != (that.viewState == null)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.viewState, viewState);
    }
    else if (viewState != null && !viewState.equals(that.viewState)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.viewState, viewState);
    }
     if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.delegate, delegate);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no such variable; throwing turns a
    // layout/model mismatch into an error on first bind.
    if (!dataBinding.setVariable(jp.miratia.kinarinoapp.BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(jp.miratia.kinarinoapp.BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.cart_order_button;
  }

  /**
   * The listener counts in equals and hashCode only by presence, so swapping one non-null listener
   * for another does not make the model compare unequal.
   */
  public CartOrderButtonBindingModel onBind(
      OnModelBoundListener<CartOrderButtonBindingModel, DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The listener runs before the hash check, so a listener that changes the model during the
    // bind makes the check fail.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CartOrderButtonBindingModel onUnbind(
      OnModelUnboundListener<CartOrderButtonBindingModel, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base class unbinds first and the listener is notified afterwards.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "CartOrderButtonBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public int hashCode() {
    // Listeners and the delegate add 1 or 0 by presence, and only the view state adds its own
    // hash. Example: base hash 0, no listeners, null viewState, non-null delegate gives 0 at every
    // step and then 31*0+1 = 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field behind it
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CartOrderButtonBindingModel)) return false;
    if (!super.equals(o)) return false;
    CartOrderButtonBindingModel that = (CartOrderButtonBindingModel) o;
    // Field order matches hashCode: listeners by presence, view state by equals, delegate by
    // presence.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }
}
