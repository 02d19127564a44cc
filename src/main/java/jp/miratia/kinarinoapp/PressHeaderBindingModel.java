/*
 * Describes a press header row for an Epoxy list, handing a PressHeaderStore to the press_header
 * layout through data binding. addTo registers the model, then each bind runs handlePreBind, a
 * setDataBindingVariables overload and handlePostBind. Unbind and visibility changes reach
 * optional listeners. The store takes part in diffing, equality and hashing only through whether
 * it is null, so swapping one store for another is not seen by Epoxy's change detection. setStore
 * calls onMutation before assigning, matching the state checks in the bind hooks.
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
import jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore;

public class PressHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  private OnModelBoundListener<PressHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<PressHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
  /**
   * Nullable. The full bind passes it to the layout even when it is null.
   */
  private PressHeaderStore store;

  public PressHeaderBindingModel() {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 176 is the data binding variable id of "store"
    if (!binding.setVariable(BR.store, store)) {
      // A layout without a store variable makes setVariable return false, which ends up here on a
      // full bind.
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A model of another class gives no baseline, so the store is bound in full.
    if (!(previousModel instanceof PressHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    PressHeaderBindingModel that = (PressHeaderBindingModel) previousModel;

    // the store is compared by presence only
    if ((store == null) != (that.store == null)) {
      // Fires only for null to non-null or the reverse. Replacing store A with store B skips this
      // call, and the layout keeps A.
      binding.setVariable(BR.store, store);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public PressHeaderBindingModel setStore(PressHeaderStore store) {
    // onMutation precedes the write so Epoxy may refuse the change if the model has already been
    // added.
    onMutation();
    this.store = store;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    final String message = "The model was changed between being added to the controller and being bound.";
    // Throws if the state at this position no longer matches what was recorded when the model was
    // added.
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public PressHeaderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressHeaderBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation is attached after the plain add.
    addWithDebugValidation(controller);
  }

  @Override
  public PressHeaderBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.press_header;
  }

  @Override
  public String toString() {
    return "PressHeaderBindingModel_{store=" + store
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PressHeaderBindingModel)) return false;
    if (!super.equals(o)) return false;
    PressHeaderBindingModel that = (PressHeaderBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    // Two models holding different non-null stores, with the same listeners and base state,
    // compare equal.
    if ((store == null) != (that.store == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    // The store adds 1 when set and 0 otherwise. With no listeners, a set store gives 28629151 *
    // super.hashCode() + 1.
    result = 31 * result + (store != null ? 1 : 0);
    return result;
  }
}
