/*
 * Binds one cart store row to its layout through Epoxy data binding, passing a view state and a
 * cart view delegate into the layout's variables. Setters report each change through onMutation,
 * and addTo registers the model with a controller. The pre-bind and post-bind hooks then check
 * that the model's state has not moved since it was added. On a rebind, the diffing
 * setDataBindingVariables pushes only the variables that differ from the previous model, and falls
 * back to a full bind when that model is of another class.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;

/**
 * Epoxy model for one cart store row. Epoxy uses equals and hashCode to decide whether two
 * instances hold the same content. A field added here must therefore be handled in equals,
 * hashCode, the full setDataBindingVariables and the diffing setDataBindingVariables alike.
 */
public class CartOrderStoreBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

  /**
   * The three listener fields count in equals and hashCode only by whether each is null, not by
   * which instance is held.
   */
  private com.airbnb.epoxy.OnModelBoundListener onBoundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener onUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared with equals both in diffing and in equality, so a new view state that equals the old
   * one is not pushed to the layout again.
   */
  private cart.viewstate.CartOrderStoreViewState viewState;
  /**
   * Compared and hashed only by nullness. Replacing one non-null delegate with another leaves
   * equals true, and a diffing rebind does not pass the new delegate to the layout.
   */
  private jp.miratia.kinarinoapp.view.cart.CartView delegate;

  public CartOrderStoreBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    // The layout inflated for this row must declare both viewState and delegate variables, or the
    // full bind throws.
    return R.layout.cart_order_store;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another class, or null (instanceof is false for null), leaves nothing to
    // diff against, so every variable is set.
    if (!(previousModel instanceof CartOrderStoreBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CartOrderStoreBindingModel that = (CartOrderStoreBindingModel) previousModel;
    // Null-safe comparison: both null counts as unchanged, and one null with one non-null counts
    // as changed. Example: old viewState null and new one non-null means the variable is set.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      dataBinding.setVariable(BR.viewState, viewState);
    }
    // Only a switch between null and non-null reaches setVariable here, and unlike the full bind
    // its return value is not checked.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no variable for the id, and that becomes an
    // IllegalStateException. A null field is still passed, so the variable is set to null rather
    // than skipped.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook: casts the holder to Epoxy's data binding holder and hands it to
    // dispatchBound.
    dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // super.unbind runs first, so the listener is told only after the base class has released the
    // binding.
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // Pre-bind hook: runs before the variables are set and checks that the model was not changed
    // after it was added.
    checkBindChange(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    bindWithSize(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityChanged(visibilityState, object);
  }

  /**
   * The bound listener is called before the validation, so a listener that mutates this model is
   * caught by the check for this position.
   */
  public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  public void checkBindChange(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public void bindWithSize(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Passes the visible sizes and percentages to the base handling unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before super.onVisibilityStateChanged runs.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  public CartOrderStoreBindingModel setViewState(cart.viewstate.CartOrderStoreViewState viewState) {
    // onMutation runs before the assignment, so a model already added to a controller is rejected
    // before its field changes.
    onMutation();
    this.viewState = viewState;

    return this;
  }

  public CartOrderStoreBindingModel setDelegate(jp.miratia.kinarinoapp.view.cart.CartView delegate) {
    onMutation();
    this.delegate = delegate;

    return this;
  }

  @Override
  public CartOrderStoreBindingModel id(long id) {
    // The id overloads return this type so setter and id calls can be chained without casts.
    super.id(id);
    return this;
  }

  @Override
  public CartOrderStoreBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Several numbers are folded into one id by the base varargs id.
   */
  public CartOrderStoreBindingModel id(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CartOrderStoreBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Lists this model's fields first and then appends the base class's string.
    return "CartOrderStoreBindingModel_{" +
        "viewState=" + viewState +
        ", delegate=" + delegate +
        "}" + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // super.addTo adds the model to the controller. addWithDebugValidation then records its state
    // for the later validateStateHasNotChangedSinceAdded checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CartOrderStoreBindingModel)) return false;
    // Base fields, such as the id and layout, must match before this model's own fields are
    // compared.
    if (!super.equals(o)) return false;
    CartOrderStoreBindingModel that = (CartOrderStoreBindingModel) o;
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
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

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 in wrapping int arithmetic. Example: with no listeners and both
    // fields null the result is 31^6 times the base hash, and a non-null delegate adds exactly 1
    // to that.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener that this model does not keep
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }
}
