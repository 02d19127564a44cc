/*
 * Describes one Epoxy list row that inflates press_normal_header and binds a PressHeaderViewState
 * and a PressDelegate into the layout's data-binding variables. Values are set through the chained
 * setters, each of which calls onMutation before storing. addTo adds the row to a controller and
 * records its state, which handlePreBind and handlePostBind check again around binding. A rebind
 * over an earlier model of the same class sets only the variables that changed. viewState takes
 * part in equals and hashCode by value, and the delegate and the listeners take part only by being
 * null or not.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;

public class PressNormalHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<PressNormalHeaderBindingModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressNormalHeaderBindingModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<PressNormalHeaderBindingModel, DataBindingHolder> visibilityChangedListener;

  /**
   * May be null, and is compared with equals wherever models are compared.
   */
  private PressHeaderViewState viewState;

  /**
   * Only its null-ness counts in equals, hashCode and the partial rebind.
   */
  private PressDelegate delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no variable with this id, so binding fails at once with
    // an IllegalStateException.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no previous model of this class there is nothing to diff against, and every variable is
    // pushed.
    if (!(previousModel instanceof PressNormalHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressNormalHeaderBindingModel that = (PressNormalHeaderBindingModel) previousModel;
    // Sets the variable again when exactly one side is null or the two values are unequal, and
    // skips it when both are null.
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      binding.setVariable(BR.viewState, viewState);
    }
    // The variable is set again only on a null to non-null switch or the reverse, so a different
    // non-null delegate does not reach the binding here.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    // The base unbind runs first, and the listener is told afterwards.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public PressNormalHeaderBindingModel setDelegate(PressDelegate delegate) {
    // Calling onMutation before the store lets the base class refuse changes to a model that is
    // already in a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // Because the listener runs before the check, any change it makes to the model is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressNormalHeaderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressNormalHeaderBindingModel that = (PressNormalHeaderBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public PressNormalHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current state so that later bind calls can detect changes.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public PressNormalHeaderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override

  public PressNormalHeaderBindingModel id(Number... modelIds) {
    super.id(modelIds);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With super hash 2, no listeners, a null viewState and a non-null delegate: 62, 1922, 59582,
    // then 1847042, 57258302, and finally 1775007362 + 1; higher values overflow and wrap.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant empty slot in the hash
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener runs before the base class handles the state change.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public PressNormalHeaderBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback_) {
    super.spanSizeOverride(spanSizeCallback_);
    return this;
  }

  public PressNormalHeaderBindingModel setViewState(PressHeaderViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must define data variables named viewState and delegate, or the full bind throws.
    return R.layout.press_normal_header;
  }

  @Override
  public String toString() {
    // Shows both bound fields, followed by the base class's own string.
    return "PressNormalHeaderBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
