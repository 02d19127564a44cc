/*
 * Epoxy list model that binds a PressBodyImageViewState and a PressDelegate into the
 * press_body_image data-binding layout. Callers chain setViewState, setDelegate and the onBind and
 * onUnbind registrations, each of which calls onMutation first, and then add the model with addTo.
 * From then on, its hashCode is checked before and after every bind. A rebind against an earlier
 * model of this class pushes viewState only when unequal and delegate only when its null-ness
 * flips. Any other previous model gets both variables set, with a check that throws on a missing
 * layout variable.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState;

public class PressBodyImageBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners count in equals and hashCode only as set or unset. The bound and unbound ones are
   * registered through onBind and onUnbind below.
   */
  private OnModelBoundListener<PressBodyImageBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressBodyImageBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PressBodyImageBindingModel, DataBindingHolder> visibilityListener;
  /**
   * Compared and hashed through its own equals and hashCode, so those decide when a rebind pushes
   * it.
   */
  private PressBodyImageViewState viewState;
  private PressDelegate delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // setVariable returns false for a variable the layout lacks. viewState is checked first, then
    // delegate.
    if(!viewDataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
    // A previous model of another class, or null, falls back to the full bind with its layout
    // check.
    if(!(previousModel instanceof PressBodyImageBindingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    PressBodyImageBindingModel that = (PressBodyImageBindingModel) previousModel;
    // A state object without its own equals compares by identity, so any new instance would be
    // pushed.
    if((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      viewDataBinding.setVariable(BR.viewState, viewState);
    }
    // Only a change between null and non-null pushes delegate on this path; setVariable's result
    // is not checked.
    if(((delegate == null) != (that.delegate == null))) {
      viewDataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that validateStateHasNotChangedSinceAdded later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public PressBodyImageBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressBodyImageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PressBodyImageBindingModel setDelegate(PressDelegate delegate) {
    // onMutation runs before the write, so a change after addTo can be reported.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checked after the bound listener, so changes to hashed state made while binding, including
    // by that listener, are reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof PressBodyImageBindingModel)) {
      return false;
    }
    // super.equals compares base state such as the id first.
    if(!super.equals(o)) {
      return false;
    }
    PressBodyImageBindingModel that = (PressBodyImageBindingModel) o;
    if(((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if(((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if(((visibilityListener == null) != (that.visibilityListener == null))) {
      return false;
    }
    if((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    if(((delegate == null) != (that.delegate == null))) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Catches any change between addTo and this bind against the add-time state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public PressBodyImageBindingModel setViewState(PressBodyImageViewState viewState) {
    // onMutation runs first, as in setDelegate.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  /**
   * Register a listener that will be called when an onBind event occurs with the model.
   */
  public PressBodyImageBindingModel onBind(
      OnModelBoundListener<PressBodyImageBindingModel, DataBindingHolder> listener) {
    // Setting a listener moves its hash share from 0 to 1, but swapping one non-null listener for
    // another changes neither hash nor equals.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with no listeners and both fields null, every step adds 0, leaving super.hashCode()
    // times 31 to the sixth, wrapped by int overflow.
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unboundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result; // empty slot, always 0
    result = 31 * result + ((viewState != null) ? viewState.hashCode() : 0);
    result = 31 * result + ((delegate != null ? 1 : 0));
    return result;
  }

  /**
   * Register a listener that will be called when the model is unbound.
   */
  public PressBodyImageBindingModel onUnbind(
      OnModelUnboundListener<PressBodyImageBindingModel, DataBindingHolder> listener) {
    // onMutation runs before the listener is stored, as in the other setters.
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Only forwards to the base class; raw visibility numbers reach no listener here.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if(visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PressBodyImageBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare viewState and delegate variables, or the full bind throws.
    return R.layout.press_body_image;
  }

  @Override
  public String toString() {
    // Only the two bound fields and the base description are printed; listeners are left out.
    return "PressBodyImageBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The unbound listener runs only after the base unbind.
    super.unbind(holder);
    if(unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
}
