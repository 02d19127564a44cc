/*
 * Describes one row of an Epoxy RecyclerView list that shows a store's details, a tracking value,
 * a changed store, bookmark state, a regular-store flag and a delegate through data binding. The
 * chained setters fill these six nullable values. When a view is bound, Epoxy calls one of the two
 * setDataBindingVariables overloads: the full one pushes all six values and throws if the layout
 * lacks a variable, and the one given a previous model of this class pushes only the values that
 * differ. equals and hashCode compare the same fields, so Epoxy's diffing and the mutation checks
 * run by handlePreBind and handlePostBind see the same notion of change.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.store.ContentStoreDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.outfit.OutfitListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class GalroLioStoreInfoBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind after each bind, with the adapter position; equals and hashCode
   * look only at whether it is null.
   */
  private OnModelBoundListener<GalroLioStoreInfoBindingModel, DataBindingEpoxyModel.DataBindingHolder> changeListener;
  /**
   * Called from unbind once the superclass unbind has finished.
   */
  private OnModelUnboundListener<GalroLioStoreInfoBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
  /**
   * Notified in onVisibilityStateChanged before the superclass handles the new state.
   */
  private OnModelVisibilityStateChangedListener<GalroLioStoreInfoBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Sent to the layout's store variable as is, including null; changes are detected with the DTO's
   * own equals.
   */
  @Nullable
  private ContentStoreDTO.Store store;

  @Nullable
  private CatalystTrackActionDTO catalyst;

  @Nullable
  private MallStoreDTO changedStore;

  @Nullable
  private BookmarkViewState bookmarkViewState;

  /**
   * Compared only by null-ness in equals, hashCode and the partial rebind, so replacing one
   * non-null listener with another counts as no change and is not pushed to a view that is already
   * bound.
   */
  @Nullable
  private OutfitListener delegate;

  @Nullable
  private Boolean isRegularStore;

  /**
   * Full bind: setVariable returns false when the layout declares no variable of that name, and
   * each such case becomes an IllegalStateException, so the layout must declare all six variables;
   * null values are pushed as null.
   */
  @java.lang.Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.changedStore, changedStore)) {
      throw new IllegalStateException("The attribute changedStore was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isRegularStore, isRegularStore)) {
      throw new IllegalStateException("The attribute isRegularStore was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Used when Epoxy rebinds a view that last showed previousModel; a model of any other class
   * falls back to the full bind. Otherwise each value is pushed only if it differs, with two nulls
   * counting as equal: if only isRegularStore went from false to true, only that variable is set.
   * The setVariable results are not checked on this path.
   */
  @java.lang.Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof GalroLioStoreInfoBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GalroLioStoreInfoBindingModel that = (GalroLioStoreInfoBindingModel) previousModel;
    if ((store != null ? !store.equals(that.store) : that.store != null)) {
      binding.setVariable(BR.store, store);
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      binding.setVariable(BR.catalyst, catalyst);
    }
    if ((changedStore != null ? !changedStore.equals(that.changedStore) : that.changedStore != null)) {
      binding.setVariable(BR.changedStore, changedStore);
    }
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if ((isRegularStore != null ? !isRegularStore.equals(that.isRegularStore) : that.isRegularStore != null)) {
      binding.setVariable(BR.isRegularStore, isRegularStore);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (bindListener != null) {
      bindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Each setter calls onMutation before writing so Epoxy can check that the change is allowed,
   * then returns this for chaining.
   */
  public GalroLioStoreInfoBindingModel setBookmarkViewState(
      BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public GalroLioStoreInfoBindingModel setCatalyst(
      @Nullable CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public GalroLioStoreInfoBindingModel setChangedStore(
      @Nullable MallStoreDTO changedStore) {
    onMutation();
    this.changedStore = changedStore;
    return this;
  }

  /**
   * Equal only when the superclass parts match, the three listeners and delegate match by
   * null-ness, and store, catalyst, changedStore, bookmarkViewState and isRegularStore match by
   * equals, with two nulls counting as equal.
   */
  @Override
  public boolean equals(Object o) {
      if (o == this) {
      return true;
    }
    if (!(o instanceof GalroLioStoreInfoBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GalroLioStoreInfoBindingModel that = (GalroLioStoreInfoBindingModel) o;
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((store != null ? !store.equals(that.store) : that.store != null)) {
      return false;
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      return false;
    }
    if ((changedStore != null ? !changedStore.equals(that.changedStore) : that.changedStore != null)) {
      return false;
    }
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if ((isRegularStore != null ? !isRegularStore.equals(that.isRegularStore) : that.isRegularStore != null)) {
      return false;
    }
    return true;
  }

  public GalroLioStoreInfoBindingModel setDelegate(@Nullable OutfitListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * After the superclass adds the model, addWithDebugValidation records its state so that
   * handlePreBind and handlePostBind can detect later changes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * changeListener runs before the validation, so a listener that changes the model makes the
   * check fail with the during-bind message.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int adapterPosition) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, adapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder previouslyBoundModel, DataBindingEpoxyModel.DataBindingHolder newModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Mirrors equals term by term with multiplier 31, so equal models hash equally. Listeners and
   * delegate add 1 or 0 by null-ness, and the other fields add their own hash or 0. Example: with
   * superclass hash h and every field and listener null, ten multiplications give 31 to the tenth
   * power times h, wrapping on int overflow.
   */
  @java.lang.Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    result = 31 * result + (store != null ? store.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    result = 31 * result + (changedStore != null ? changedStore.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    result = 31 * result + (isRegularStore != null ? isRegularStore.hashCode() : 0);
    return result;
  }

  @java.lang.Override
  public GalroLioStoreInfoBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @java.lang.Override
  public GalroLioStoreInfoBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @java.lang.Override
  public GalroLioStoreInfoBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GalroLioStoreInfoBindingModel setIsRegularStore(
      @Nullable Boolean isRegularStore) {
    onMutation();
    this.isRegularStore = isRegularStore;
    return this;
  }

  /**
   * Epoxy inflates this layout when no other layout is given; it must declare every variable that
   * setDataBindingVariables sets, or the full bind throws.
   */
  @java.lang.Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.outfit_detail_store_info;
  }

  @java.lang.Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * The listener is told before the superclass handles the new state.
   */
  @java.lang.Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @java.lang.Override
  public GalroLioStoreInfoBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  public GalroLioStoreInfoBindingModel setStore(@Nullable ContentStoreDTO.Store store) {
    onMutation();
    this.store = store;
    return this;
  }

  /**
   * Lists the six bound values, then the superclass string; the listeners are not shown.
   */
  @java.lang.Override
  public java.lang.String toString() {
    return "GalroLioStoreInfoBindingModel_{"
        + "store=" + store
        + ", catalyst=" + catalyst
        + ", changedStore=" + changedStore
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + ", isRegularStore=" + isRegularStore
        + "}"
        + super.toString();
  }
}
