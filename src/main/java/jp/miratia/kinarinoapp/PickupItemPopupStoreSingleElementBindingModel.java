/*
 * Describes one store tile in a popup list by binding a store DTO, its bookmark state, a bookmark
 * listener, an ad flag and a tile type into its layout. Chained setters fill the values, each
 * calling onMutation first. Epoxy then binds the values either all at once or, when the view last
 * held a model of this class, only those that changed. Bind, unbind and visibility-state events go
 * to optional listeners around the base class's own handling. equals and hashCode compare the data
 * by value but the listeners and the delegate only by whether they are set, so swapping in a new
 * delegate alone neither counts as a change nor rebinds it.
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
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class PickupItemPopupStoreSingleElementBindingModel extends DataBindingEpoxyModel implements
														  GeneratedModel<Object> {
  private OnModelBoundListener<PickupItemPopupStoreSingleElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PickupItemPopupStoreSingleElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PickupItemPopupStoreSingleElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Any of these fields may be null. equals and hashCode treat two nulls as a match, and a null is
   * still handed to the binding.
   */
  private MallStoreDTO dto;
  private BookmarkViewState bookmarkViewState;
  private StoreBookmarkListener delegate;
  /**
   * The field is boxed, so null, false and true are three different states both for equals and for
   * the rebinding diff.
   */
  private Boolean isAd;
  private PickupItemsPopupStoresEpoxyController.StoreTileType tileType;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChangedInternal(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityStateChangedInternal(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // data binding variable ids: dto 54, bookmarkViewState 17, delegate 51, tileType 193, isAd 77
    if (!dataBinding.setVariable(BR.dto, dto)) {
      // Variables are set in this order, and the first one the layout lacks throws. Any variables
      // before it are already bound when the exception leaves.
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.tileType, tileType)) {
      throw new IllegalStateException("The attribute tileType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.isAd, isAd)) {
      throw new IllegalStateException("The attribute isAd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof PickupItemPopupStoreSingleElementBindingModel)) {
      // With no previous model of this class there is nothing to diff against, so all five
      // variables go through the checked full bind.
      setDataBindingVariables(dataBinding);
    } else {
      PickupItemPopupStoreSingleElementBindingModel that = (PickupItemPopupStoreSingleElementBindingModel) previousModel;
      // A variable is rewritten only when its value differs from the previous model's value.
      // Unchanged values keep whatever the binding already holds.
      if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
        dataBinding.setVariable(BR.dto, dto);
      }
      if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
        dataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState);
      }
      // Only a switch between null and non-null rewrites the delegate. If both models hold
      // different non-null listeners, the binding keeps the older one.
      if ((delegate == null) != (that.delegate == null)) {
        dataBinding.setVariable(BR.delegate, delegate);
      }
      // The tile type is compared by value, so any change of type is pushed to the binding.
      if (tileType != null ? !tileType.equals(that.tileType) : that.tileType != null) {
        dataBinding.setVariable(BR.tileType, tileType);
      }
      // Boolean.equals is used here, so a change from null to false also rebinds.
      if (isAd != null ? !isAd.equals(that.isAd) : that.isAd != null) {
        dataBinding.setVariable(BR.isAd, isAd);
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // After the view is bound, the bound listener runs and then the state check, which fails if
    // the model changed in the meantime.
    bindInternal((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Before the view is bound, only the add-time state check runs.
    bindWithPayloadsInternal(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is told after the base class has unbound the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
  public void bindInternal(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  public void bindWithPayloadsInternal(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PickupItemPopupStoreSingleElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PickupItemPopupStoreSingleElementBindingModel)) {
      return false;
    }
    // The base class's state must match before any of this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    PickupItemPopupStoreSingleElementBindingModel that = (PickupItemPopupStoreSingleElementBindingModel) o;
    // Listener presence, not identity, takes part in equality, which mirrors the 1-or-0 terms in
    // hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    // MallStoreDTO and BookmarkViewState are compared with their own equals, so whether a change
    // is seen depends on how those types define equality.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    // The delegate counts toward equality only by nullness. Two models that differ only
    // in which non-null delegate they hold compare equal.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (tileType != null ? !tileType.equals(that.tileType) : that.tileType != null) {
      return false;
    }
    // null and false differ here, just as they do in the rebinding diff.
    if (isAd != null ? !isAd.equals(that.isAd) : that.isAd != null) {
      return false;
    }
    return true;
  }

  @Override
  public PickupItemPopupStoreSingleElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after the base addTo, so the model's add-time state is recorded against this
    // controller for the bind-time checks.
    addWithDebugValidation(controller);
  }

  public void visibilityChangedInternal(float percentVisibleHeight,
      float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Raw visibility percentages go straight to the base class; no listener of this model is
    // called for them.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  public void visibilityStateChangedInternal(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      // The state listener runs first, then the base handler.
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    // Each field adds one term weighted by 31, and each term uses the same comparison that equals
    // uses for that field, so equal models get equal hashes.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the generated hash layout
    result = 31 * result;
    // Null fields add 0, so a model with no DTO or no bookmark state still hashes.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    // The delegate term adds just 1 or 0, matching the nullness-only check in equals. Using its
    // own hash here would let equal models hash apart.
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (tileType != null ? tileType.hashCode() : 0);
    // Boolean.hashCode differs for true and false, and null adds 0, so the three ad states hash
    // apart.
    result = 31 * result + (isAd != null ? isAd.hashCode() : 0);
    return result;
  }

  @Override
  public PickupItemPopupStoreSingleElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public PickupItemPopupStoreSingleElementBindingModel setDto(MallStoreDTO dto) {
    // Each setter first calls onMutation, which lets Epoxy refuse changes to a model already added
    // to a controller.
    onMutation();
    this.dto = dto;
    return this;
  }

  public PickupItemPopupStoreSingleElementBindingModel setBookmarkViewState(
      BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public PickupItemPopupStoreSingleElementBindingModel setDelegate(
      StoreBookmarkListener delegate) {
    // A new delegate that replaces another non-null one changes neither equals nor hashCode. It is
    // also not rebound onto a view that showed the previous model.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public PickupItemPopupStoreSingleElementBindingModel setIsAd(Boolean isAd) {
    onMutation();
    this.isAd = isAd;
    return this;
  }

  public PickupItemPopupStoreSingleElementBindingModel setTileType(
      PickupItemsPopupStoresEpoxyController.StoreTileType tileType) {
    onMutation();
    this.tileType = tileType;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.pickup_item_popup_store_single_element;
  }

  @Override
  public String toString() {
    // The delegate prints with its own toString, even though equality only checks whether it is
    // set.
    return "PickupItemPopupStoreSingleElementBindingModel_{"
        + "dto=" + dto
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + ", tileType=" + tileType
        + ", isAd=" + isAd
        + "}"
        + super.toString();
  }
}
