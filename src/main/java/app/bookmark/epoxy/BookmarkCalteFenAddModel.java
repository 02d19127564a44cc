/*
 * Describes an Epoxy list row that inflates the bookmark_calte_fen_list_add_view layout and holds
 * a PocketActionModel.Holder for it. The controller adds the model through addTo, which also
 * records its state for Epoxy's debug checks. Binding then runs handlePreBind, the base bind and
 * handlePostBind, and each check compares the current state with the recorded one. The only data
 * this class sets is the CalteFenView delegate, through a chained setter that must run before the
 * model is added. equals and hashCode cover the delegate and whether each optional listener is
 * present.
 */
package app.bookmark.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView;

public class BookmarkCalteFenAddModel extends PocketActionModel implements GeneratedModel<PocketActionModel.Holder> {
  /**
   * The three listener fields are optional: every use below first checks for null and skips the
   * call if the field is empty.
   */
  private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  protected PocketActionModel.Holder createNewHolder(ViewParent parent) {
    return new PocketActionModel.Holder();
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.bookmark_calte_fen_list_add_view;
  }

  /**
   * Runs after the base bind: calls the bound listener if one is present, then lets Epoxy fail if
   * the bind itself changed the model's state.
   */
  public void handlePostBind(PocketActionModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before the base bind, so a change made after addTo is caught here rather than showing up
   * as a wrong row on screen.
   */
  public void handlePreBind(EpoxyViewHolder modelHolder, PocketActionModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The superclass releases the holder first, and only then is the unbound listener told.
   */
  public void unbind(PocketActionModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener sees the new state before the superclass handles it.
   */
  public void onVisibilityStateChanged(int visibilityState,
      PocketActionModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PocketActionModel.Holder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(EpoxyController diffContext) {
    // The superclass must attach the model first; the following call then stores the model's
    // current hash so later checks have something to compare against.
    super.addTo(diffContext);
    addWithDebugValidation(diffContext);
  }

  /**
   * onMutation runs before the field changes, so Epoxy can reject a change to a model that is
   * already in a controller.
   */
  public BookmarkCalteFenAddModel delegate(CalteFenView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public BookmarkCalteFenAddModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * All the numbers are combined into one id by the superclass, so the same numbers in the same
   * order give the same id.
   */
  public BookmarkCalteFenAddModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookmarkCalteFenAddModel)) return false;
    if (!super.equals(o)) return false;
    BookmarkCalteFenAddModel that = (BookmarkCalteFenAddModel) o;
    // Listeners are compared only by presence, not identity, so two models with different bound
    // listeners can still be equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each present listener adds 1 and each missing one adds 0, matching the presence-only test in
    // equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // one more factor of 31 for a slot that holds nothing
    result = 31 * result;
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookmarkCalteFenListAddViewBindingModel_{"
        + "delegate=" + delegate
        + "}"
        + super.toString();
  }
}
