/*
 * Describes an Epoxy list row that inflates the bookmark_calte_fen_list_element layout and binds
 * one PocketListItemDTO into a PocketListItemModel.Holder. Callers set the delegate and item
 * through chained setters, each of which calls onMutation first. They then add the model to a
 * controller through addTo, which records the model's hash for Epoxy's debug checks. handlePreBind
 * and handlePostBind wrap the base bind and compare the current state against that record, so
 * changing the item or delegate after adding shows up as an error, not a stale row. equals and
 * hashCode cover the delegate, the item and whether each optional listener is present.
 */
package app.bookmark.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import jp.miratia.dto.pocket.PocketListItemDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView;

public class BookmarkCalteFenListElementModel extends PocketListItemModel implements GeneratedModel<PocketListItemModel.Holder> {
  /**
   * These listeners are optional; each call site tests for null and does nothing when the field is
   * empty.
   */
  private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  protected PocketListItemModel.Holder createNewHolder(ViewParent parent) {
    return new PocketListItemModel.Holder();
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.bookmark_calte_fen_list_element;
  }

  /**
   * Calls the bound listener, if present, after the base bind, then checks that neither the bind
   * nor the listener changed the model's state.
   */
  public void handlePostBind(PocketListItemModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches changes made between addTo and this bind, before the row is drawn.
   */
  public void handlePreBind(EpoxyViewHolder modelHolder,
      PocketListItemModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The holder is released by the superclass before the unbound listener is told.
   */
  public void unbind(PocketListItemModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener hears about the new visibility state before the superclass does.
   */
  public void onVisibilityStateChanged(int visibilityState,
      PocketListItemModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PocketListItemModel.Holder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(EpoxyController diffContext) {
    // The order matters: the superclass attaches the model, and only then is its hash stored for
    // the later bind checks.
    super.addTo(diffContext);
    addWithDebugValidation(diffContext);
  }

  /**
   * onMutation runs before the assignment, so Epoxy can stop the change if the model is already in
   * a controller.
   */
  public BookmarkCalteFenListElementModel setDelegate(CalteFenView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public BookmarkCalteFenListElementModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The superclass folds all numbers into one id, so one row can be keyed by several values, for
   * example a list id and an item id.
   */
  public BookmarkCalteFenListElementModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookmarkCalteFenListElementModel)) return false;
    if (!super.equals(o)) return false;
    BookmarkCalteFenListElementModel that = (BookmarkCalteFenListElementModel) o;
    // Listeners count only by whether they are set, so two models that differ only in which
    // listener instance they hold compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    // Two items are compared with the DTO's own equals, so this row's diffing depends on how
    // PocketListItemDTO defines equality.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // one more factor of 31 for a slot that holds nothing
    result = 31 * result;
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    // The item is folded in last; a null item adds 0, so models with a null item and otherwise the
    // same state share a hash.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookmarkCalteFenListElementBindingModel_{"
        + "delegate=" + delegate
        + ", item=" + item
        + "}"
        + super.toString();
  }

  /**
   * Like setDelegate, this calls onMutation before storing the item, which keeps Epoxy's mutation
   * check in force.
   */
  public BookmarkCalteFenListElementModel setItem(PocketListItemDTO item) {
    onMutation();
   this.item = item;
   return this;
  }
}
