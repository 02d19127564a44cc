/*
 * Describes a list row built from the item_detail_sku_groups_info layout that binds no data
 * variables, so the row shows only what the layout itself holds. For diffing, its identity is the
 * base model state plus which of its three listeners are set. The bound and unbound listeners are
 * attached through chainable setters that call onMutation first. The pre-bind and post-bind hooks
 * check that this state has not changed since the model was added to a controller.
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

/**
 * Epoxy model with no data fields. equals and hashCode consider only the base state and listener
 * presence.
 */
public class ItemDetailSkuGroupsInfoModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {
  /**
   * Set through setBoundListener and invoked on each post-bind, before the state check.
   */
  private OnModelBoundListener<ItemDetailSkuGroupsInfoModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemDetailSkuGroupsInfoModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  /**
   * Called on visibility state changes. Only its null-ness enters equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener<ItemDetailSkuGroupsInfoModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityStateChanged(visibilityState, holder);
  }

  /**
   * Empty because this model binds no variables. A field added later must also be set here, diffed
   * in the two-argument overload, and included in equals and hashCode.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A same-class previous model has no fields to diff, so nothing happens. For another class, the full setDataBindingVariables
    // is called, which is empty.
    if (!(previousModel instanceof ItemDetailSkuGroupsInfoModel)) {
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Casts to DataBindingHolder, the holder type this model is declared with; any other holder
    // throws ClassCastException.
    bindWithListener((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    // viewHolder is passed through but not used by rejectStaleBind; only position goes into the
    // check.
    rejectStaleBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, then the optional listener gets this model and the same holder.
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  public void bindWithListener(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that changes the model during bind is
    // reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectStaleBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_sku_groups_info;
  }

  @Override
  public ItemDetailSkuGroupsInfoModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemDetailSkuGroupsInfoModel)) return false;
    if (!super.equals(o)) return false;
    ItemDetailSkuGroupsInfoModel that = (ItemDetailSkuGroupsInfoModel) o;
    // With no data fields, two instances differ only in base-class state or when one has a
    // listener the other lacks. Two different non-null bound listeners still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    return true;
  }

  @Override
  public ItemDetailSkuGroupsInfoModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time that rejectStaleBind and bindWithListener later compare
    // against.
    addWithDebugValidation(controller);
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    // With h = super.hashCode() and no listeners, this returns 31^4*h = 923521*h. Setting only
    // unbindListener adds 961, that is 31^2.
    return result;
  }

  @Override
  public ItemDetailSkuGroupsInfoModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    return "ItemDetailSkuGroupsInfoBindingModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Ids go straight to super.id, without a onMutation() call first.
   */
  public ItemDetailSkuGroupsInfoModel setIds(Number... ids) {
        super.id(ids);
        return this;
    }

  /**
   * Listener presence is part of equals and hashCode, so onMutation() runs before the field changes.
   */
  public ItemDetailSkuGroupsInfoModel setBoundListener(OnModelBoundListener<ItemDetailSkuGroupsInfoModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

  public ItemDetailSkuGroupsInfoModel setUnbindListener(OnModelUnboundListener<ItemDetailSkuGroupsInfoModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // Same order as setBoundListener: onMutation runs, then the write. Passing null removes
        // the listener and changes hashCode, while swapping one non-null listener for another
        // leaves it unchanged.
        this.onMutation();
        this.unbindListener = listener;
        return this;
    }
}
