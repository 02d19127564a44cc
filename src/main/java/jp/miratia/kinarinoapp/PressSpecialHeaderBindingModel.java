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

/**
 * Epoxy row model that hands viewState and delegate to one data-binding layout. Diffing goes by
 * equals, so a field that should cause a rebind has to be handled the same way in equals, hashCode
 * and the diffing setDataBindingVariables.
 */
public class PressSpecialHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener boundListener_EpoxyGeneratedModel;

  private OnModelUnboundListener unboundListener_EpoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener visibilityChangedListener_EpoxyGeneratedModel;

  private PressHeaderViewState viewState;

  private PressDelegate delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx,
      int visibleWidthPx, DataBindingHolder holder) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    handleVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind sets both variables even when they are null. A false result stops the bind with an
    // exception instead of showing a row without that variable. Ids 205 and 51 must match the ones
    // used in the diffing setDataBindingVariables.
    if(!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare, so every variable goes through
    // The full setDataBindingVariables, exceptions included.
    if (!(previousModel instanceof PressSpecialHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressSpecialHeaderBindingModel that = (PressSpecialHeaderBindingModel) previousModel;
    // Only changed variables are passed on here, and unlike the full setDataBindingVariables a false result is not checked.
    if(viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
    // The delegate is compared by presence only. Swapping one non-null delegate for another does
    // not pass the new one to the binding here.
    if((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    onPostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    onPreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // super.unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (unboundListener_EpoxyGeneratedModel != null) { unboundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public PressSpecialHeaderBindingModel delegate(PressDelegate delegate) {
    // onMutation() runs while the field still holds its old value.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public void onPostBind(DataBindingHolder holder, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded, so any change it makes is already on the model when validateStateHasNotChangedSinceAdded is
    // called.
    if (boundListener_EpoxyGeneratedModel != null) {
      boundListener_EpoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressSpecialHeaderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressSpecialHeaderBindingModel that = (PressSpecialHeaderBindingModel) o;
    // Listeners count only by presence, so models that differ only in which listener object they
    // hold are equal.
    if((boundListener_EpoxyGeneratedModel == null) != (that.boundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((unboundListener_EpoxyGeneratedModel == null) != (that.unboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((visibilityChangedListener_EpoxyGeneratedModel == null) != (that.visibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if(viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    // This matches the diffing setDataBindingVariables: two delegates are equal whenever both are null or both are non-null.
    if((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public PressSpecialHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass step runs before addWithDebugValidation.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PressSpecialHeaderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PressSpecialHeaderBindingModel id(Number... id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal models hash alike; int overflow just wraps.
    // Example: super hash 1, no listeners, viewState null, delegate set gives 887503682.
    int result = super.hashCode();
    result = 31 * result + (boundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener sees the new state before super.onVisibilityStateChanged runs.
    if (visibilityChangedListener_EpoxyGeneratedModel != null) {
      visibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PressSpecialHeaderBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public PressSpecialHeaderBindingModel viewState(PressHeaderViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_special_header;
  }

  @Override
  public String toString() {
    return "PressSpecialHeaderBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
