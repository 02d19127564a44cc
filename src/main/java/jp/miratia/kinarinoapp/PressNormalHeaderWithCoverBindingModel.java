/*
 * Epoxy data-binding model for a press header with a cover. setViewState and setDelegate fill the
 * fields that binding writes into the layout variables viewState and delegate. A full bind sets
 * both and throws when the layout declares either one missing. A rebind over a previous instance
 * of this class writes only a changed viewState, or a delegate whose nullness changed. equals and
 * hashCode use those same rules, which Epoxy relies on to tell whether the row changed. Setters
 * are expected before addTo, because the bind hooks fail on later changes.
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
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;

public class PressNormalHeaderWithCoverBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PressNormalHeaderWithCoverBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
  private OnModelUnboundListener<PressNormalHeaderWithCoverBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;
  private OnModelVisibilityStateChangedListener<PressNormalHeaderWithCoverBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Compared with PressHeaderViewState.equals in equals and in the rebind diff.
   */
  private PressHeaderViewState viewState;
  /**
   * Counted only by presence, so a new non-null delegate replacing an old one is not rebound.
   */
  private PressDelegate delegate;

  public PressNormalHeaderWithCoverBindingModel setDelegate(
      PressDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public PressNormalHeaderWithCoverBindingModel setViewState(
      PressHeaderViewState viewState) {
    // Runs before the assignment so Epoxy can flag a change made after the model was added.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // viewState is set first, so a layout lacking both variables reports viewState.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, falls back to the full bind with its checks.
    if (!(previousModel instanceof PressNormalHeaderWithCoverBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressNormalHeaderWithCoverBindingModel that = (PressNormalHeaderWithCoverBindingModel) previousModel;
    // Two null view states count as equal and skip the update. setVariable's result is ignored
    // here.
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      binding.setVariable(BR.viewState, viewState);
    }
    // Example: a null previous delegate and a set current one rebinds. Two different non-null
    // delegates do not.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener is notified.
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs before validation, so a listener that changes the model makes the check
    // throw.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Fails if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the state checks in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base class handles the new state.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PressNormalHeaderWithCoverBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressNormalHeaderWithCoverBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressNormalHeaderWithCoverBindingModel id(Number... ids) {
    // The varargs ids are passed to the base class, which derives one id from them.
    super.id(ids);
    return this;
  }

  @Override
  public PressNormalHeaderWithCoverBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare viewState and delegate variables for the full bind to succeed.
    return R.layout.press_normal_header_with_cover;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressNormalHeaderWithCoverBindingModel)) {
      return false;
    }
    // The base model's own fields must match before the fields below are compared.
    if (!super.equals(o)) {
      return false;
    }
    PressNormalHeaderWithCoverBindingModel that = (PressNormalHeaderWithCoverBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    // The delegate is compared last and only by presence.
    return (delegate == null) == (that.delegate == null);
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() = h, no listeners, a null viewState and a delegate set, this
    // is h*31^5, and the method returns h*31^6 + 1.
    int result = (((super.hashCode() * 31 + (onBoundListener != null ? 1 : 0)) * 31
        + (onUnboundListener != null ? 1 : 0)) * 31 + (onVisibilityStateChangedListener != null ? 1 : 0))
        * 961;
    return (result + (viewState != null ? viewState.hashCode() : 0)) * 31 + (delegate == null ? 0 : 1);
  }

  @Override
  public String toString() {
    // The field list comes before super.toString().
    return "PressNormalHeaderWithCoverBindingModel_{viewState=" + viewState + ", delegate=" + delegate + "}"
        + super.toString();
  }
}
