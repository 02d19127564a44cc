/*
 * Binds a CartOrderViewState into the cart order layout as one row of an Epoxy list. The model is
 * set up through chained setters and id overloads, added to a controller, then bound. A first bind
 * pushes viewState into the layout. A rebind against an earlier model of this class pushes it only
 * when it differs by equals. Optional bound, unbound and visibility listeners are called around
 * the base class callbacks, and checks before and after binding reject a model that was changed
 * after it was added.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import cart.viewstate.CartOrderViewState;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Data binding model for the cart order layout.
 */
public class CartOrderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners count in equality only by whether they are set, so two models holding different
   * non-null listeners compare equal.
   */
  private OnModelBoundListener<CartOrderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<CartOrderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<CartOrderBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  private CartOrderViewState viewState;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no viewState variable. Throwing turns
    // that layout and model mismatch into a failure on the first full bind instead of a row that
    // stays blank.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to diff against, so the checked full
    // bind sets every variable.
    if (!(previousModel instanceof CartOrderBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CartOrderBindingModel that = (CartOrderBindingModel)previousModel;
    // Null-safe change test. If both values are null, nothing is set. A non-null value against a
    // previous null, or two values not equal by equals, pushes the new one. On this path the
    // result of setVariable is not checked.
    if (this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) {
      dataBinding.setVariable(BR.viewState, this.viewState);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs before this check, so a listener that mutates the model makes this bind
    // fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Runs before any variable is set, so it catches setter calls made after the model was added
    // but before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CartOrderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CartOrderBindingModel)) {
      return false;
    }
    // The base comparison must pass before this class's own fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    CartOrderBindingModel that = (CartOrderBindingModel)o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 by presence only. With base hash h, no listeners
    // and a null viewState, the result is h times 31 to the fifth power.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CartOrderBindingModel_{" +
        "viewState=" + viewState +
        "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CartOrderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CartOrderBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CartOrderBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public CartOrderBindingModel setViewState(CartOrderViewState viewState) {
    // onMutation runs before the assignment, so the base class can reject a change to a model that
    // is already in a controller.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout that must declare the viewState variable, or the full bind throws.
    return R.layout.cart_order;
  }
}
