/*
 * Shows a HeaderMessagesViewState in the item_detail_header_messages layout through data binding,
 * as an Epoxy list row. Callers fill the model through chained setters, each guarded by
 * onMutation(), and then addTo registers it with an EpoxyController. When a holder is reused for
 * another model of this type, the view state is pushed again only if it no longer equals the
 * previous one. So how often the header redraws depends on HeaderMessagesViewState.equals. The
 * bind hooks check that the model was not changed after being added. equals and hashCode track the
 * view state plus whether each of the three listeners is set.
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
import app.item.state.HeaderMessagesViewState;

public class ItemDetailHeaderMessagesModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called by handlePostBind with the bound holder and its adapter position. Only whether it is
   * null matters to equals.
   */
  private OnModelBoundListener onBindListener_EpoxyGeneratedModel;

  /**
   * Set by setOnBoundListener and fired at the end of unbind().
   */
  private OnModelUnboundListener onBoundListener_EpoxyGeneratedModel;

  /**
   * Receives each visibility state change before the superclass does.
   */
  private OnModelVisibilityStateChangedListener onVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Bound as BR.viewState. It may be null, and both change detection and hashCode rely on its
   * equals and hashCode.
   */
  private HeaderMessagesViewState viewState;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Fails fast when the layout declares no viewState variable, because setVariable then returns
    // false.
    if (!binding.setVariable(BR.viewState, this.viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no earlier model of this type to compare against, the full bind runs, including its
    // missing-variable check.
    if(!(previousModel instanceof ItemDetailHeaderMessagesModel)) {
       setDataBindingVariables(binding);
       return;
    }
    ItemDetailHeaderMessagesModel that = (ItemDetailHeaderMessagesModel) previousModel;
    // Only a view state that is not equal to the previous one is pushed. An equal one, or null
    // followed by null, leaves the binding untouched.
    if(this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState,this.viewState);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if(onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener, so a listener that calls a setter while binding is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holderView,
      DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Detects setter calls made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener is told that the holder was released.
    super.unbind(holder);
    if(onBoundListener_EpoxyGeneratedModel != null) {
       onBoundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ItemDetailHeaderMessagesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemDetailHeaderMessagesModel)) {
      return false;
    }
    // Base-model equality is checked first, then this model's own fields.
    if (!super.equals(o)) {
      return false;
    }

    ItemDetailHeaderMessagesModel that = (ItemDetailHeaderMessagesModel) o;

    // Listeners count only as present or absent, so a different non-null listener still compares
    // equal.
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onBoundListener_EpoxyGeneratedModel == null) != (that.onBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }

    return true;
  }

  @Override
  public ItemDetailHeaderMessagesModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Enables the debug-mode state checks that the bind hooks run later.
    addWithDebugValidation(controller);
  }

  @Override public ItemDetailHeaderMessagesModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ItemDetailHeaderMessagesModel setOnBindListener(OnModelBoundListener onBindListener) {
    onMutation();
    this.onBindListener_EpoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes only 1 or 0, to match equals. With no listeners and a null view
    // state, every step just multiplies by 31, so the result is the base hash times 31 to the
    // fifth, that is h*28629151, wrapping on int overflow.
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    return result;
  }

  public ItemDetailHeaderMessagesModel setOnBoundListener(
      OnModelUnboundListener onBoundListener) {
    // Replacing one callback with another keeps the model equal, because only its presence is
    // compared.
    onMutation();
    this.onBoundListener_EpoxyGeneratedModel = onBoundListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder info) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before the superclass processes the state.
    if(onVisibilityChangedListener_EpoxyGeneratedModel != null)
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ItemDetailHeaderMessagesModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout whose binding must declare a viewState variable.
    return R.layout.item_detail_header_messages;
  }

  public ItemDetailHeaderMessagesModel setViewState(HeaderMessagesViewState viewState) {
    // onMutation is called before the assignment, so Epoxy can check whether the model may still
    // be changed at this point.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  public String toString() {
    return "ItemDetailHeaderMessagesBindingModel_{"
        + "viewState=" + viewState
        + "}"
        + super.toString();
  }
}
