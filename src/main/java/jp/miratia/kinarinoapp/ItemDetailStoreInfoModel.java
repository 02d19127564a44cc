/*
 * Supplies the item_detail_store_info layout as an Epoxy list row, binding four data-binding
 * variables: a MallStoreDTO as "store", a BookmarkViewState, a ContentStoreDTO as "storeContent"
 * and an ItemDetailView as "delegate". Each setter calls onMutation before assigning, so all four
 * values must be set before the model is added to a controller. When a view is rebound from a
 * previous model of this type, only the variables whose values differ are written; otherwise all
 * four are written, and a layout missing any of them raises an IllegalStateException. The three
 * data objects are compared with equals, while the delegate and the listeners count only as null
 * or non-null, consistently in the partial bind, equals and hashCode. The pre- and post-bind hooks
 * check that state against what was recorded when the model was added.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.store.ContentStoreDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class ItemDetailStoreInfoModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind when set; equality only notes whether it is set.
   */
  private OnModelBoundListener<ItemDetailStoreInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Its type is an unbound listener; unbind calls it after the base unbind.
   */
  private OnModelUnboundListener<ItemDetailStoreInfoModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified of visible-height percentage changes ahead of the superclass.
   */
  private OnModelVisibilityStateChangedListener<ItemDetailStoreInfoModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Compared by equals in diffing, hashing and equality, so equal DTO contents count as unchanged.
   */
  private MallStoreDTO store;

  private BookmarkViewState bookmarkViewState;

  private ContentStoreDTO storeContent;

  /**
   * Only its null-ness is compared, so the view it refers to can be swapped without the model
   * counting as changed.
   */
  private ItemDetailView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are written in the order store, bookmarkViewState, storeContent, delegate; the
    // first one missing from the layout throws and the rest are not set.
    if (!binding.setVariable(BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.storeContent, storeContent)) {
      throw new IllegalStateException("The attribute storeContent was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of a different type, or none, gives nothing to diff against, so all four
    // variables are written.
    if (!(previousModel instanceof ItemDetailStoreInfoModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailStoreInfoModel that = (ItemDetailStoreInfoModel) previousModel;
    // Each data variable is rewritten independently, e.g. if only the bookmark state and the store
    // content differ from the previous model, exactly those two setVariable calls happen and store
    // is left as bound.
    if (store != null ? !store.equals(that.store) : that.store != null) {
      binding.setVariable(BR.store, store);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if (storeContent != null ? !storeContent.equals(that.storeContent) : that.storeContent != null) {
      binding.setVariable(BR.storeContent, storeContent);
    }
    // Rewritten only on a null versus non-null change; a different non-null view leaves the
    // previously bound one in the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  public ItemDetailStoreInfoModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    // onMutation precedes the assignment, so a model already added to a controller is flagged
    // before its bookmark state changes.
    this.onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public ItemDetailStoreInfoModel setDelegate(ItemDetailView delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public ItemDetailStoreInfoModel setStoreContent(ContentStoreDTO storeContent) {
    this.onMutation();
    this.storeContent = storeContent;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailStoreInfoModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailStoreInfoModel that = (ItemDetailStoreInfoModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (store != null ? !store.equals(that.store) : that.store != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if (storeContent != null ? !storeContent.equals(that.storeContent) : that.storeContent != null) {
      return false;
    }
    // Consistent with the partial bind, models whose delegates are both non-null are treated as
    // equal regardless of which view they hold.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time state that the pre- and post-bind validations compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailStoreInfoModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailStoreInfoModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public ItemDetailStoreInfoModel id(Number... identifiers) {
    super.id(identifiers);
    return this;
  }

  @Override
  public ItemDetailStoreInfoModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback costProvider) {
    super.spanSizeOverride(costProvider);
    return this;
  }

  @Override
  public String toString() {
    return "ItemDetailStoreInfoBindingModel_{"
        + "store=" + store
        + ", bookmarkViewState=" + bookmarkViewState
        + ", storeContent=" + storeContent
        + ", delegate=" + delegate
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_store_info;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Store is folded in with a 31*31 factor, then the bookmark state and store content with 31
    // each, and the delegate as 1 or 0, e.g. all three data fields null and a delegate set gives
    // 31*(31*(31*(961*29791*h)))+1 for superclass hash h.
    result = 31 * 31 * result + (store != null ? store.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (storeContent != null ? storeContent.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Placed after the bound listener so a listener that edits the model during bind is detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Checks that nothing changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Store Info を設定
   */
  public ItemDetailStoreInfoModel setStore(
      MallStoreDTO store) {
    // Same ordering as the other setters: the mutation check comes before the store changes.
    this.onMutation();
    this.store = store;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // Listener runs once the superclass has finished unbinding the holder.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onModelUnbound(this,
          holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int percentVisibleHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Listener first, then superclass handling of the same percentage.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder,percentVisibleHeight);
    }
    super.onVisibilityStateChanged(percentVisibleHeight, holder);
  }
}
