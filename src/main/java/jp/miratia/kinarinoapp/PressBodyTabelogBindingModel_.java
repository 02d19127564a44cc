/*
 * Supplies one list item that binds a PressBodyTabelogViewState and a PressDelegate into the
 * press_body_tabelog data-binding layout through Epoxy. Setters chain and call onMutation before
 * writing; addTo then registers the model and captures its state for the checks made just before
 * and just after binding. A full bind sets both variables and throws if the layout lacks either,
 * while a bind against a previous model of this class sets only the variables that changed.
 * viewState counts by value and the delegate and listeners by presence alone, in equals, hashCode
 * and rebind diffs alike.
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
import jp.miratia.kinarinoapp.viewstate.press.PressBodyTabelogViewState;

public class PressBodyTabelogBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Each listener is optional and skipped when null; equals and hashCode treat them only as
   * present or absent.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  /**
   * Compared with equals in both the rebind diff and equals, so its own equals decides when the
   * view is refreshed.
   */
  private PressBodyTabelogViewState viewState;
  /**
   * Tracked only as null versus non-null, both when diffing and in equals and hashCode.
   */
  private PressDelegate delegate;

  // Pushes viewState and delegate into the layout's binding variables
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout has no viewState variable, so the first full bind fails
    // instead of leaving the view unfilled.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so everything goes through
    // The full setDataBindingVariables with its checks.
    if (!(previousModel instanceof PressBodyTabelogBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressBodyTabelogBindingModel_ that = (PressBodyTabelogBindingModel_) previousModel;
    // viewState is re-pushed when exactly one side is null or the two are not equal; this diff
    // path ignores setVariable's result and cannot throw.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
        dataBinding.setVariable(BR.viewState, viewState);
    }
    // A new non-null delegate replacing an old non-null one is not pushed; only a null to non-null
    // change, or the reverse, is pushed.
    if (delegate == null != (that.delegate == null)) {
        dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  // Suppress warnings in case properties aren't used in the method body
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable", "RedundantCast"})
  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast throws ClassCastException for a holder that is not a DataBindingHolder.
    // handlePreBind casts the same way.
    dispatchBound((DataBindingHolder) holder, position);
  }

  // Suppress warnings in case properties aren't used in the method body
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable", "RedundantCast"})
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder,
      int position) {
    // The pre-bind check fails if any setter changed the model after addTo.
    failIfChangedBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The listener is notified only after the base unbind completes.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public PressBodyTabelogBindingModel_ setDelegate(PressDelegate delegate) {
    // The setters accept null and return this for chaining. onMutation() always runs before the field
    // changes.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Called by handlePostBind; the bound listener runs first, so a setter call made from inside it
   * is caught by the check that follows.
   */
  public void dispatchBound(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failIfChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    // Only position reaches the error message here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PressBodyTabelogBindingModel_ id(long id) {
    // These id overrides return this class so that chains can continue with setViewState or
    // setDelegate.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registering comes first, then addWithDebugValidation records the state that both validation
    // calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PressBodyTabelogBindingModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int offsetTop, int offsetBottom, DataBindingHolder holder) {
    // Forwarded straight to the base class, with no listener involved.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder holder) {
    if(visibilityStateChangedListener != null) {
      // The listener hears the new state before the base class.
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PressBodyTabelogBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public PressBodyTabelogBindingModel_ setViewState(PressBodyTabelogViewState viewState) {
    // Like setDelegate, this calls onMutation before writing; a new viewState changes hashCode, so
    // a call after addTo is caught by the validation.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    // The layout must declare both viewState and delegate variables for the full bind to succeed.
    return R.layout.press_body_tabelog;
  }

  @Override
  public String toString() {
    return "PressBodyTabelogBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressBodyTabelogBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressBodyTabelogBindingModel_ that = (PressBodyTabelogBindingModel_) o;
    // Listeners are compared only by presence, matching their 0 or 1 terms in hashCode.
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
    if (delegate == null != (that.delegate == null)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With base hash h, no listeners, a viewState with hash v and a set delegate, the steps give
    // 31^6·h + 31·v + 1, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result; // slot that adds no value
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    // The delegate adds 0 or 1, so two models differing only in which non-null delegate they hold
    // hash alike.
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetTop,
      int offsetBottom, DataBindingHolder holder) {
    // The override entry points only route to the dispatch methods.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }
}
