/*
 * Describes a reading-list card item for Epoxy on the card_item layout, backed by a
 * ReadingListItemHolder. It carries a Rich.Medium view state, a bookmark view state and a
 * ReadingsRichView delegate, each set through a setter that records the mutation and returns the
 * model. addTo registers the model and starts debug validation, after which the bind hooks fail if
 * the state no longer matches. equals and hashCode cover the three values and which listeners are
 * set, and so decide whether two instances hold the same content.
 */
package jp.miratia.kinarinoapp.view.exercise.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class ExerciseTopAdPressBindingModel extends ReadingListItemModel implements GeneratedModel<ReadingListItemModel.ReadingListItemHolder> {
  /**
   * Optional callbacks, each invoked only when non-null. Only whether each is present feeds equals
   * and hashCode.
   */
  private OnModelBoundListener<ExerciseTopAdPressBindingModel, ReadingListItemModel.ReadingListItemHolder> bindListener;

  private OnModelUnboundListener<ExerciseTopAdPressBindingModel, ReadingListItemModel.ReadingListItemHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<ExerciseTopAdPressBindingModel, ReadingListItemModel.ReadingListItemHolder> visibilityChangedListener;

  public ExerciseTopAdPressBindingModel() {
    super();
  }

  @Override
  public void handlePostBind(ReadingListItemModel.ReadingListItemHolder object, int position) {
    // The bind listener runs before the check that carries the during-bind message, so any change
    // the listener makes happens before that call.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ReadingListItemModel.ReadingListItemHolder object) {
    // The listener is notified only after the superclass has unbound the holder.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int previouslyVisibleItems, ReadingListItemModel.ReadingListItemHolder object) {
    // The listener runs ahead of the superclass here, the reverse of unbind.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, previouslyVisibleItems);
    }
    super.onVisibilityStateChanged(previouslyVisibleItems, object);
  }

  @Override
  public void onVisibilityChanged(float totalHeightVisible, float totalWidthVisible, int visibleHeight,
      int visibleWidth, ReadingListItemModel.ReadingListItemHolder object) {
    // The visible sizes reach only the superclass; there is no listener for them.
    super.onVisibilityChanged(totalHeightVisible, totalWidthVisible, visibleHeight, visibleWidth, object);
  }

  public ExerciseTopAdPressBindingModel viewState(
      ReadingListElementViewState.Rich.Medium viewState) {
    // onMutation() runs before every field write. Keep that order in any new setter.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public ExerciseTopAdPressBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public ExerciseTopAdPressBindingModel delegate(ReadingsRichView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected ReadingListItemModel.ReadingListItemHolder createNewHolder(ViewParent parent) {
    // The parent is unused; every call creates a new holder.
    return new ReadingListItemModel.ReadingListItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // The layout resource is the same for every instance of this class.
    return R.layout.card_item;
  }

  /**
   * The id forms and spanSizeOverride delegate to the superclass and return this class so chained
   * calls keep their type.
   */
  @Override
  public ExerciseTopAdPressBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public ExerciseTopAdPressBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ExerciseTopAdPressBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      ReadingListItemModel.ReadingListItemHolder object, int position) {
    // Fails with this message when the state no longer matches what was recorded when the model
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass step runs before the debug validation, and both get the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExerciseTopAdPressBindingModel)) return false;
    if (!super.equals(o)) return false;
    ExerciseTopAdPressBindingModel that = (ExerciseTopAdPressBindingModel) o;
    // The three listener checks compare only null versus non-null.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Order is viewState, bookmarkViewState, delegate, the same order hashCode uses.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if ((delegate != null ? delegate.equals(that.delegate) : that.delegate == null)) return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() 0 and only bookmarkViewState set, with hash b, the delegate
    // step multiplies once, giving 31 * b. A lone viewState with hash v gives 961 * v.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // empty slot that is always 0
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the three values, then appends the superclass description.
    return "ExerciseTopAdPressBindingModel_{"
        + "viewState=" + viewState
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
