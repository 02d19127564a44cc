/*
 * Binds a StoreInfoDistributorViewState and a StoreInfoDistributorListener into the store
 * distributor info layout as one Epoxy row. The view state is what the row shows, and the delegate
 * is bound as a second layout variable. A full bind sets both and fails fast if either is missing
 * from the layout. A rebind from a same-class model pushes the view state when it differs by
 * equals, but pushes the delegate only when it changes between null and non-null. Listener
 * callbacks wrap unbind, post-bind and visibility changes, and mutation checks run around binding.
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
import jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener;
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState;

/**
 * Data binding model for the store distributor info layout.
 */
public class StoreInfoDistributorBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<StoreInfoDistributorBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<StoreInfoDistributorBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<StoreInfoDistributorBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Compared by equals in rebinds, equals and hashCode.
   */
  private StoreInfoDistributorViewState viewState;
  /**
   * Tracked only by whether it is set. Replacing one non-null delegate with another changes
   * neither equality nor the hash, and a rebind does not push it.
   */
  private StoreInfoDistributorListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Variables are set in this order. If the layout has viewState but no delegate, viewState is
    // already set when the second check throws.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Falls back to setting both variables with the layout checks.
    if (!(previousModel instanceof StoreInfoDistributorBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    StoreInfoDistributorBindingModel that = (StoreInfoDistributorBindingModel)previousModel;
    if (this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) {
      dataBinding.setVariable(BR.viewState, this.viewState);
    }
    // Example: a previous model with a delegate and a current one without it pushes null. Two
    // models that both hold any delegate push nothing, and the layout keeps the earlier delegate.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public StoreInfoDistributorBindingModel setDelegate(StoreInfoDistributorListener delegate) {
    // The base class gets a chance to refuse the change before the delegate is replaced on a model
    // that is already in a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The bound listener runs first, so a listener that changes the model fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Catches setters called between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreInfoDistributorBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreInfoDistributorBindingModel that = (StoreInfoDistributorBindingModel)o;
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
    // Same presence-only rule as the rebind diff, so a model whose delegate was only swapped
    // counts as unchanged.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    // Adds 1 for a set delegate and 0 otherwise, keeping the hash in step with equals. With base
    // hash h, no listeners, a null viewState and a delegate, the result is h times 31 to the sixth
    // power, plus 1.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both fields, with delegate shown through its own toString, then the base class text.
    return "StoreInfoDistributorBindingModel_{" +
        "viewState=" + viewState +
        ", delegate=" + delegate +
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
    // The listener is notified before the base class handles the new state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StoreInfoDistributorBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreInfoDistributorBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StoreInfoDistributorBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public StoreInfoDistributorBindingModel setViewState(StoreInfoDistributorViewState viewState) {
    // Runs before the field is written so a model already added to a controller can be refused.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare both viewState and delegate.
    return R.layout.store_info_distributor;
  }
}
