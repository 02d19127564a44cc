/*
 * Epoxy list model that puts one GiftStoreDTO, the store, into the gift_detail_store_header
 * data-binding layout. setStore calls onMutation before storing. addTo registers the model with
 * debug validation, and the pre- and post-bind hooks check that its hashCode has not changed since
 * then. On a rebind, the store is sent to the layout again only when it differs from the
 * previously bound model's store by null-ness or by equals. equals and hashCode use the store's
 * own equality and only the presence of each listener.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class GiftDetailStoreHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> 
 {

  /**
   * The only bound value; its equals and hashCode decide whether a rebind updates the layout and
   * whether validation sees a change.
   */
  private jp.miratia.dto.item.MallGiftDTO.GiftStoreDTO store;
  /**
   * Checked in handlePostBind and unbind; equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<GiftDetailStoreHeaderBindingModel, DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<GiftDetailStoreHeaderBindingModel, DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<GiftDetailStoreHeaderBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * The id and spanSizeOverride overrides call the base model and return this as the subclass
   * type, so setStore can be chained after them.
   */
  @Override
  public GiftDetailStoreHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftDetailStoreHeaderBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GiftDetailStoreHeaderBindingModel spanSizeOverride(
      @Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public GiftDetailStoreHeaderBindingModel setStore(
      jp.miratia.dto.item.MallGiftDTO.GiftStoreDTO store) {
    // onMutation runs before the store so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    this.store = store;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation, called after the base add, records the state that later validation
    // compares against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object,
      int position) {
    // Fails if setStore ran between addTo and this bind, which shows up as a changed hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      final com.airbnb.epoxy.EpoxyModel<?> previouslyBoundModel) {
    // Without an earlier model of this class, including a null one, the store is set through the
    // checking overload.
    if (!(previouslyBoundModel instanceof GiftDetailStoreHeaderBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    GiftDetailStoreHeaderBindingModel that = (GiftDetailStoreHeaderBindingModel) previouslyBoundModel;
     // Example: previous store null and new store non-null is sent here; two stores that are equal
     // by equals send nothing, leaving the layout's current value.
     if ((store == null) != (that.store == null)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.store, store);
    }
    else if (store != null && !store.equals(that.store)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.store, store);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout has no variable named store; the exception makes that
    // mismatch visible on the first full bind.
    if (!dataBinding.setVariable(jp.miratia.kinarinoapp.BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.gift_detail_store_header;
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The bound listener runs before the hash check, so any change it makes to the model fails the
    // check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base class unbinds first, then the listener is notified.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder object) {
    // The visibility listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "GiftDetailStoreHeaderBindingModel_{"
        + "store=" + store
        + "}"
        + super.toString();
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 by presence and the store adds its own hash. Example: base hash 0,
    // no listeners and a null store give 0 all the way through.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field behind it
    result = 31 * result;
    result = 31 * result + (store != null ? store.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GiftDetailStoreHeaderBindingModel)) return false;
    if (!super.equals(o)) return false;
    GiftDetailStoreHeaderBindingModel that = (GiftDetailStoreHeaderBindingModel) o;
    // Listeners are compared by presence only; the store is compared with equals, and two null
    // stores count as equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (store != null ? !store.equals(that.store) : that.store != null) {
      return false;
    }
    return true;
  }
}
