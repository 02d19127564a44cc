/*
 * Describes one entry in a list of new contents, binding a ReadingListElementViewState.Normal, a
 * BookmarkViewState and a TodayCallbacks into the today_new_contents_list_element layout. The
 * three values are set with chained setters, and addTo then places the model in an Epoxy
 * controller and records its state. On binding, Epoxy checks that state, writes the variables into
 * the data binding and checks again after listeners run. A rebind over an earlier model of this
 * class rewrites only what changed: both view states by value equality, the callbacks only when
 * one side is null and the other is not. equals and hashCode use these same comparisons.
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
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Epoxy data binding model binding a reading list view state, its bookmark state and a delegate.
 */
public class TodayNewContentsListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks for bind, unbind and visibility events; equality and hashing only ask
   * whether each one is set.
   */
  private OnModelBoundListener<TodayNewContentsListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodayNewContentsListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<TodayNewContentsListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * Content state for the entry; compared by equals when diffing and when deciding whether to
   * rebind it.
   */
  private ReadingListElementViewState.Normal viewState;

  /**
   * Bookmark state, kept apart from viewState so a bookmark change can be rebound without
   * rewriting viewState when that state is equal.
   */
  private BookmarkViewState bookmarkViewState;

  /**
   * Handler for the entry's events; only its presence counts, so replacing one non-null handler
   * with another is neither a diff nor a rebind.
   */
  private TodayCallbacks delegate;

  /**
   * Full bind of all three variables in turn. A false result from setVariable means the layout has
   * no variable with that id, and becomes an IllegalStateException naming the attribute.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // numbers are the layout's data binding variable ids
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebind over the previous model. A model of another class gets the full bind. Otherwise each
   * variable is checked on its own: same viewState, a different bookmarkViewState and non-null
   * delegates on both sides gives exactly one setVariable, for bookmarkViewState.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof TodayNewContentsListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayNewContentsListElementBindingModel that = (TodayNewContentsListElementBindingModel) previousModel;
    // Two nulls count as the same; null against a value, or two unequal values, cause a rewrite.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, this.viewState);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
    }
    // Only a change between null and non-null rewrites delegate.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  /**
   * The base class unbinds the holder before the listener, if any, is told.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation runs before the write so Epoxy can flag edits to a model already added to a
   * controller; returns this for chaining.
   */
  public TodayNewContentsListElementBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  /**
   * Same pattern: onMutation, then the write, so a handler set after addTo is reported.
   */
  public TodayNewContentsListElementBindingModel setDelegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Listener first, then the check, so edits made inside onModelBound are reported as changes
   * during bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Equal when base class equality holds, each listener's presence matches, both view states are
   * equal by value, nulls included, and delegate presence matches.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TodayNewContentsListElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodayNewContentsListElementBindingModel that = (TodayNewContentsListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * Fails before binding if the state recorded by addTo no longer matches.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Adds, then records the state that both bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Covariant override so id chains with this class's setters.
   */
  @Override
  public TodayNewContentsListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodayNewContentsListElementBindingModel id(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  /**
   * Mixes the same inputs as equals in the same order, with presence-only fields as 1 or 0, so
   * equal models hash alike. Example: base hash h and every field null gives h times 31 seven
   * times, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // placeholder term that is always 0
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  /**
   * Measurements go to the base class unchanged.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The listener, if set, is notified before the base class handles the state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TodayNewContentsListElementBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * onMutation before the write; returns this so setViewState can chain with the other setters.
   */
  public TodayNewContentsListElementBindingModel setViewState(ReadingListElementViewState.Normal viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  /**
   * Layout for the entry; its binding must declare viewState, bookmarkViewState and delegate.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.today_new_contents_list_element;
  }

  /**
   * Lists the three bound values, then appends the base class's description.
   */
  @Override
  public String toString() {
    return "TodayNewContentsListElementBindingModel_{"
        + "viewState=" + viewState
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
