/*
 * Describes an Epoxy row for the item_detail_sku_groups layout that carries no data variables of
 * its own, so its only state is three listeners. Callers may attach bound and unbound listeners
 * through onBind and onUnbind before adding the model to a controller. Those listeners are called
 * around the bind and unbind cycle. Whether each one is set also sets apart otherwise equal models
 * in equals and hashCode. The same debug checks as other rows reject changes made after addTo or
 * during binding.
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

public class ItemDetailSkuGroupsBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners count only by presence, so two builds differ when one has a listener set and the
   * other does not, whatever listener it is.
   */
  private OnModelBoundListener onBoundListener;

  private OnModelUnboundListener onUnboundListener;

  private OnModelVisibilityStateChangedListener onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at the time of adding, which the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Throws if the model was changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    if(onBoundListener != null) {
      onBoundListener.onModelBound(this, dataBinding, position);
    }
    // Runs after the listener, so a change made inside onModelBound is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // listeners only count by whether they are set
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // With no data fields, this step only multiplies by 31. For example, a super hash of 1 and no
    // listeners give 31 to the fourth power, 923521.
    result = 31 * result;
    return result;
  }

  public ItemDetailSkuGroupsBindingModel onBind(
      OnModelBoundListener<ItemDetailSkuGroupsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation comes first, so a model already added to a controller can be refused before the
    // listener changes. Setting it also changes equals and hashCode.
    onMutation();
    this.onBoundListener = listener;
    return this;
  }

  public ItemDetailSkuGroupsBindingModel onUnbind(
      OnModelUnboundListener<ItemDetailSkuGroupsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    // The listener is called only after the base unbind has run.
    if(onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The listener is told before the base class processes the state change.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public ItemDetailSkuGroupsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public ItemDetailSkuGroupsBindingModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public ItemDetailSkuGroupsBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailSkuGroupsBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_sku_groups;
  }

  /**
   * The layout takes no variables from this model, so binding sets nothing.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previouslyBoundModel) {
    // A previous model of this type has nothing to diff. A null or other previous model goes to
    // the full form, which also sets nothing.
    if (!(previouslyBoundModel instanceof ItemDetailSkuGroupsBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
  }

  @Override
  public String toString() {
    return "ItemDetailSkuGroupsBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Null and other types are rejected before super.equals compares base state such as the id and
    // layout.
    if (!(o instanceof ItemDetailSkuGroupsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSkuGroupsBindingModel that = (ItemDetailSkuGroupsBindingModel) o;
    // Listeners are compared by presence only, matching hashCode.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }

    return true;
  }
}
