/*
 * Epoxy list model that shows the cart_order_card_bottom layout, which takes no data-binding
 * variables, so a bind only refreshes a fixed view. Epoxy calls handlePreBind, then the
 * DataBindingEpoxyModel bind, then handlePostBind. Both hooks compare the current hashCode with
 * the one recorded in addTo and fail if the model changed after being added. Listeners held in the
 * fields are notified only when non-null. equals and hashCode look only at whether each listener
 * is set, so two instances with the same id and listener presence diff as equal and are not
 * rebound.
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

public class CartOrderCardBottomModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Receives this model, the holder and the adapter position after each bind; null means no
   * callback.
   */
  private OnModelBoundListener<CartOrderCardBottomModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<CartOrderCardBottomModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<CartOrderCardBottomModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  public CartOrderCardBottomModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // This layout has no data variables to set.
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A view last bound by a different model type gets a full bind; with the same type nothing can
    // differ, because the layout has no variables.
    if (!(previousModel instanceof CartOrderCardBottomModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
      // The base class unbinds the data binding first; the listener is told afterwards.
      super.unbind(object);
      if (unboundListener != null) {
          unboundListener.onModelUnbound(this, object);
      }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Fails if hashCode no longer matches the value addTo recorded, meaning the model was changed
    // after it was given to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a bound listener that changes the model is caught as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.cart_order_card_bottom;
  }

  @Override
  public CartOrderCardBottomModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CartOrderCardBottomModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode at add time as the baseline for both bind-time checks.
    addWithDebugValidation(controller);
  }

  public CartOrderCardBottomModel ids(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CartOrderCardBottomModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
            object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
      // The listener hears the new state before the base class handles it.
      if (visibilityStateChangedListener != null) {
          visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
      }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "CartOrderCardBottomBindingModel_{}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CartOrderCardBottomModel)) return false;
    if (!super.equals(o)) return false;
    CartOrderCardBottomModel that = (CartOrderCardBottomModel) o;
    // Listeners count only by presence, so a new listener object on each build does not make
    // models unequal.
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // With a base hash of 0 and only the bound listener set: 0*31+1=1, then 1*31+0=31,
    // 31*31+0=961, and the next line gives 961*31=29791.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result;
    return _result;
  }
}
