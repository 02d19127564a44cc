/*
 * Binds a store, its bookmark state and a bookmark handler into the pickup_item_store data binding
 * layout as one Epoxy row. Callers set the three values through setDto, setBookmarkViewState and
 * setDelegate, each of which calls onMutation, then add the model to an EpoxyController. A full
 * bind writes all three variables. A rebind against an earlier model of this class writes dto and
 * bookmarkViewState only when their equals reports a change, and writes delegate only when its
 * null-ness changes. equals and hashCode follow the same rules plus listener presence, and both
 * bind hooks check the hash against the value recorded in addTo.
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
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class PickupItemStoreBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called after each bind when not null; equality sees only whether it is set.
   */
  private OnModelBoundListener<PickupItemStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;

  /**
   * Invoked from unbind after the base class releases the holder.
   */
  private OnModelUnboundListener<PickupItemStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<PickupItemStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;

  /**
   * Store data for the row; its equals decides both rebinds and model equality.
   */
  private MallStoreDTO dto;

  /**
   * Bookmark state diffed separately from dto, so a changed bookmark alone rewrites just this
   * variable.
   */
  private BookmarkViewState bookmarkViewState;

  /**
   * Bookmark handler, treated as null or non-null and never compared by identity.
   */
  private StoreBookmarkListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // data binding variable ids: 54 is "dto", 17 is "bookmarkViewState", 51 is "delegate"
    if (!binding.setVariable(BR.dto, dto)) {
      // setVariable returns false when the layout lacks the variable; checking each of the three
      // in turn names the first one that is missing.
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Nothing comparable in a model of another class, so every variable is written.
    if (!(previousModel instanceof PickupItemStoreBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PickupItemStoreBindingModel that = (PickupItemStoreBindingModel) previousModel;
    // Each field is diffed on its own. For example, if only the bookmark state differs, the dto
    // check fails, the bookmark check passes, and only BR.bookmarkViewState is written.
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, this.dto);
    }
    if ((this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
    }
    // A swap between two non-null delegates writes nothing and keeps the earlier one bound; only a
    // change to or from null is written.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  public PickupItemStoreBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    // Called before the assignment so that a model already added to a controller refuses the
    // change.
    this.onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public PickupItemStoreBindingModel setDelegate(StoreBookmarkListener delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public PickupItemStoreBindingModel setDto(MallStoreDTO dto) {
    this.onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PickupItemStoreBindingModel)) return false;
    // The base class comparison runs first; the field checks below follow the same rules as the
    // rebind diff.
    if (!super.equals(o)) return false;
    PickupItemStoreBindingModel that = (PickupItemStoreBindingModel) o;
    // Listener identity never matters, only whether each one is null.
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if ((this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      return false;
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    // Placed after the listener so that a listener which changes the model during the bind is
    // caught with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo: it captures the hash that both bind hooks later compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Detects any setter call made between addTo and this bind by comparing hashCode with the
    // recorded value.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PickupItemStoreBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals in order. With no listeners, null dto and bookmark state, and a non-null
    // delegate, every step adds 0 except the last one, giving h*31^7 + 1 for base hash h, and
    // overflow wraps silently.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot in the hash layout, always 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public PickupItemStoreBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Builds one id from several numbers via the base varargs id.
   */
  public PickupItemStoreBindingModel idsFromNumbers(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Passed straight to the base class with no extra handling.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener runs before the base class records the new visibility state.
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.pickup_item_store;
  }

  @Override
  public PickupItemStoreBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this class so that further setters can be chained.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Prints all three bound values, then the base class description.
    return "PickupItemStoreBindingModel_{" +
        "dto=" + dto +
        ", bookmarkViewState=" + bookmarkViewState +
        ", delegate=" + delegate +
        "}" + super.toString();
  }
}
