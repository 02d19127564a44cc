package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import app.item.state.ItemViewState;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

/**
 * Epoxy data-binding model for the layout returned by getDefaultLayout(), carrying view state and a delegate. The
 * view state is compared by equals, and the delegate only by whether it is null. The diffing setDataBindingVariables, equals and
 * hashCode all follow that split.
 */
public class ItemDetailHeaderBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener<ItemDetailHeaderBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<ItemDetailHeaderBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ItemDetailHeaderBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  @Nullable
  private ItemViewState viewState_Nullable;

  @Nullable
  private ItemDetailView delegate_Nullable;

  // Layout resource id of this model's view.
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_header;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The full setDataBindingVariables pushes every field without comparing. The number paired with each field must stay the same
    // here and in the diffing setDataBindingVariables. A false result throws, and the message treats it as the layout lacking that
    // variable.
    if (!binding.setVariable(BR.viewState, viewState_Nullable)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate_Nullable)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class has no fields to diff against, so every field is bound in
    // full.
    if (!(previousModel instanceof ItemDetailHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailHeaderBindingModel that = (ItemDetailHeaderBindingModel) previousModel;
    // Null-safe equals: two null view states count as equal, and null against non-null counts as a
    // change.
    if (viewState_Nullable != null ? !viewState_Nullable.equals(that.viewState_Nullable) : that.viewState_Nullable != null) {
      binding.setVariable(BR.viewState, viewState_Nullable);
    }
    // Only a change between null and non-null causes a rebind. Replacing one non-null delegate
    // with another is not pushed to the binding here.
    if ((delegate_Nullable == null) != (that.delegate_Nullable == null)) {
      binding.setVariable(BR.delegate, delegate_Nullable);
    }
  }

  // Untyped entry points that forward to the typed handlers.

  @Override
  public void handlePostBind(Object holder, int position) {
    handlePostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    handlePreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public  void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  public void handlePostBind(DataBindingHolder holder, int position) {
    // The field is read once into a local so the null check and the call use the same listener.
    // The listener runs first, and validateStateHasNotChangedSinceAdded runs whether or not a listener is set.
    com.airbnb.epoxy.OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final DataBindingHolder holder) {
    // The superclass unbind runs first, then the listener registered through setVisibilityListener, if
    // there is one.
    super.unbind(holder);
    if (visibilityListener != null) {
      visibilityListener.onModelUnbound(this, holder);
    }
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    // The state listener is told before the superclass onVisibilityStateChanged sees the new state.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemDetailHeaderBindingModel id(long id) {
    // Overridden only to narrow the return type, so chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailHeaderBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemDetailHeaderBindingModel addIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code viewState} variable.
   */
  public ItemDetailHeaderBindingModel setViewState(@Nullable ItemViewState viewState) {
    onMutation();
    this.viewState_Nullable = viewState;
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code delegate} variable.
   */
  public ItemDetailHeaderBindingModel setDelegate(@Nullable ItemDetailView delegate) {
    onMutation();
    this.delegate_Nullable = delegate;
    return this;
  }

  @Override
  public ItemDetailHeaderBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if  (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailHeaderBindingModel)) {
      return false;
    }
    // Superclass equality is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailHeaderBindingModel that = (ItemDetailHeaderBindingModel) o;
    // Listeners count only by presence, so models holding different non-null listeners still
    // compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (viewState_Nullable != null ? !viewState_Nullable.equals(that.viewState_Nullable) : that.viewState_Nullable != null) {
      return false;
    }
    if ((delegate_Nullable == null) != (that.delegate_Nullable == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityStateListener != null) ? 1 : 0);
    // always-empty slot, contributes 0
    result = 31 * result;
    result = 31 * result + (viewState_Nullable != null ? viewState_Nullable.hashCode() : 0);
    // Example: with super hash h, no listeners, a null view state and a delegate set, the result
    // is 31^6·h + 1, wrapping on int overflow.
    result = 31 * result + (delegate_Nullable != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // super.toString() is appended after the closing brace, not inside it.
    return "ItemDetailHeaderBindingModel_{"
        + "viewState=" + viewState_Nullable
        + ", delegate=" + delegate_Nullable
        + "}"
        + super.toString();
  }
}
