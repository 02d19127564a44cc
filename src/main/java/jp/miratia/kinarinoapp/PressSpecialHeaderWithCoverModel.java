/*
 * Describes the covered header of a special press page for an Epoxy list, pushing a
 * PressHeaderViewState and a PressDelegate into the press_special_header_with_cover layout through
 * data binding. The model is configured through chained setters guarded by onMutation, then added
 * to a controller. Each bind is then checked, before and after, against the model's state at add
 * time. The view state is compared by content in equals, hashCode and the partial rebind, while
 * the delegate counts only by whether it is set. A new state therefore triggers a rebind, but a
 * swapped non-null delegate does not.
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

/**
 * Internal class generated to keep track of model attributes and invoke onBind.
 */
public class PressSpecialHeaderWithCoverModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PressSpecialHeaderWithCoverModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private OnModelUnboundListener<PressSpecialHeaderWithCoverModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityStateChangedListener<PressSpecialHeaderWithCoverModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  /**
   * Compared with its own equals, so that equals decides when the header is rebound.
   */
  private PressHeaderViewState viewState;
  /**
   * Counted by presence only in equals, hashCode and the partial bind.
   */
  private PressDelegate delegate;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when added, for the two bind checks below.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws when a setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The listener runs before the check, so a mutation made inside it is reported as a change
    // during bind.
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Fails at once when the layout lacks a viewState variable.
    if (!binding.setVariable(BR.viewState,this.viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate,this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // A full bind is done when there is no previous model of this class to compare with.
    if (!(previousModel instanceof PressSpecialHeaderWithCoverModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressSpecialHeaderWithCoverModel that = (PressSpecialHeaderWithCoverModel) previousModel;
    // A null to non-null change is caught first; otherwise content equality decides, and equals is
    // only called on a non-null state. Example: two distinct state objects that are equal by
    // equals leave viewState untouched.
    if ((this.viewState== null) != (that.viewState== null)) {
      binding.setVariable(BR.viewState, this.viewState);
    } else if (this.viewState != null && !this.viewState.equals(that.viewState)) {
      binding.setVariable(BR.viewState, this.viewState);
    }
    // delegate is set again only when it appears or disappears, not when one non-null delegate
    // replaces another.
    if ((this.delegate== null) != (that.delegate== null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    // The base unbind runs first, then the unbound listener, if set, is notified.
    super.unbind(view);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public PressSpecialHeaderWithCoverModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressSpecialHeaderWithCoverModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressSpecialHeaderWithCoverModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener sees the model, holder and state before the base class handles the change.
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, view, visibilityState);

    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public PressSpecialHeaderWithCoverModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Guarded by onMutation, so it must be called before the model is added.
   */
  public PressSpecialHeaderWithCoverModel viewState(PressHeaderViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public PressSpecialHeaderWithCoverModel delegate(PressDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare viewState and delegate variables, or the full bind throws.
    return R.layout.press_special_header_with_cover;
  }

  @Override
  public String toString() {
    return "PressSpecialHeaderWithCoverBindingModel_{" +
        "viewState=" + viewState +
        ", delegate=" + delegate +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressSpecialHeaderWithCoverModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressSpecialHeaderWithCoverModel that = (PressSpecialHeaderWithCoverModel) o;
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // viewState uses null-safe equals, while delegate uses presence only, as in the partial bind.
    if (viewState== null ? that.viewState!= null : !viewState.equals(that.viewState)) {
      return false;
    }
    if ((delegate== null) != (that.delegate== null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with no listeners, viewState null and delegate set, the last step adds 1, so the
    // result is super.hashCode() times 31 to the sixth, plus 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot, always contributes 0
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }
}
