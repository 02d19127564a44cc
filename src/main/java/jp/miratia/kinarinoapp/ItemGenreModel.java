/*
 * Shows the item_genre layout as an Epoxy list item and has no data variables of its own. Its
 * equality therefore comes from the base class comparison plus whether each listener is set.
 * Binding pushes nothing into the layout. A bind listener can be attached through
 * setOnBindListener; it runs after binding and is followed by a check that the model was not
 * changed during that call.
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

public class ItemGenreModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<ItemGenreModel, DataBindingHolder> onBindListener;

  private OnModelUnboundListener<ItemGenreModel, DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ItemGenreModel, DataBindingHolder> visibilityStateListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // this model has no attributes to bind
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // With no variables, both branches leave the layout untouched. The type check only mirrors the
    // shape used by models that do bind data.
    if (!(previousModel instanceof ItemGenreModel)) {
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs first, so the listener is called after the base class has unbound the
    // holder.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that mutates the model during binding is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyViewHolder, final DataBindingHolder holder,
      final int position) {
    // Checked before binding, so a change made after the model was added is reported before the
    // view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemGenreModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemGenreModel that = (ItemGenreModel) o;
    // Only presence is compared. Two models with different non-null bind listeners are equal, so
    // replacing a listener does not make the list rebind this item.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemGenreModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemGenreModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemGenreModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation runs before the write so the base class can refuse a change once the model is
   * added. Setting a listener where there was none changes equals and hashCode; replacing one with
   * another does not.
   */
  public ItemGenreModel setOnBindListener(OnModelBoundListener<ItemGenreModel, DataBindingHolder> onModelBoundListener) {
    onMutation();
    this.onBindListener = onModelBoundListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to stay consistent with equals, which looks only at whether a
    // listener is set.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot: only the multiplier is applied
    result = 31 * result;
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      // The listener sees the new state before the base class processes it.
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ItemGenreModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_genre;
  }

  @Override
  public String toString() {
    return "ItemGenreBindingModel_{"
        + "}"
        + super.toString();
  }
}
