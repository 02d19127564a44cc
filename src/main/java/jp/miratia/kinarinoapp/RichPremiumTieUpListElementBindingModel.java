/*
 * Describes a rich premium tie-up row: it binds a view state, a delegate, a bookmark view state
 * and a catalyst tracking DTO into the rich_premium_tie_up_list_element layout. Each value goes in
 * through a chained setter before the model is added to an EpoxyController. After the add, the
 * pre-bind and post-bind hooks compare the hashCode with the recorded one. Binding writes all four
 * variables, or, against a previous model of this class, only those that differ. viewState,
 * bookmarkViewState and catalyst are compared by value, while the delegate and the three listeners
 * are compared only by whether they are set.
 */
package jp.miratia.kinarinoapp;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class RichPremiumTieUpListElementBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Returned by getDefaultLayout; the layout needs variables named viewState, delegate,
   * bookmarkViewState and catalyst, or the full bind throws.
   */
  private static final int LAYOUT = R.layout.rich_premium_tie_up_list_element;
  /**
   * Along with the two listeners below, counted in equals and hashCode only by whether it is set.
   */
  private com.airbnb.epoxy.OnModelBoundListener<RichPremiumTieUpListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<RichPremiumTieUpListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<RichPremiumTieUpListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LAYOUT;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);

    // Under debug validation, this records the hashCode that handlePreBind and handlePostBind
    // later check.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    // Forwards unchanged; the visibility-state listener is not called from this path.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    // Notifies the listener first, then lets the base class process the state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Throws if the model's hashCode no longer matches the value recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Runs before the post-bind check, so a listener that changes a field of this model makes that
    // check throw.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Compared with equals, so a view state that equals the previous one is not rewritten on rebind.
   */
  private jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState viewState;

  /**
   * Bound to the layout's delegate variable; only whether it is null counts in equality and in the
   * partial rebind.
   */
  private presenter.PresenterState delegate;

  /**
   * Compared by value like viewState, so changing its equality result is what causes the bookmark
   * part of the row to rebind.
   */
  private jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkViewState;

  /**
   * Tracking DTO passed to the layout as catalyst; its equals and hashCode affect both model
   * equality and rebinding.
   */
  private jp.miratia.dto.core.catalyst.CatalystTrackActionDTO catalyst;

  public RichPremiumTieUpListElementBindingModel viewState(
      jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState viewState) {
    // Every setter calls onMutation before assigning, so an added model under validation throws
    // before any field changes.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public RichPremiumTieUpListElementBindingModel delegate(presenter.PresenterState delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public RichPremiumTieUpListElementBindingModel bookmarkViewState(
      BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public RichPremiumTieUpListElementBindingModel catalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
    // Each variable is checked in turn; the first one the layout lacks stops the bind with an
    // IllegalStateException, and later variables are not written.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // No previous model of this class means no baseline, so all four variables are written and
    // checked.
    if (!(previousModel instanceof RichPremiumTieUpListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    RichPremiumTieUpListElementBindingModel that = (RichPremiumTieUpListElementBindingModel) previousModel;
    // Null-safe comparison: rewritten when exactly one side is null, or when both are set and
    // unequal.
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      binding.setVariable(BR.viewState, viewState);
    }
    // Different non-null delegates do not trigger a write; only a switch to or from null does.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Unlike the full bind, the partial writes ignore setVariable's return value, so a missing
    // variable is not reported here.
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      binding.setVariable(BR.catalyst, catalyst);
    }
  }

  @Override
  public RichPremiumTieUpListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RichPremiumTieUpListElementBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RichPremiumTieUpListElementBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RichPremiumTieUpListElementBindingModel spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RichPremiumTieUpListElementBindingModel)) {
      return false;
    }
    // The base comparison runs first, and the fields of this class are checked only if it passes.
    if (!super.equals(o)) {
      return false;
    }
    RichPremiumTieUpListElementBindingModel that = (RichPremiumTieUpListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    // Two models with different non-null delegates still compare equal here.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      return false;
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each slot adds 31 * result plus its value with int wraparound. Example: base hash 0, no
    // listeners, viewState hash 2, delegate set, bookmarkViewState null, catalyst hash 3 gives 2,
    // 63, 1953, then 60546.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // 31 * 31: one hashed slot always contributes 0
    result = 961 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the four bound fields in declaration order, then the base class's string; listeners
    // are left out.
    return "RichPremiumTieUpListElementBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + ", bookmarkViewState=" + bookmarkViewState
        + ", catalyst=" + catalyst
        + "}"
        + super.toString();
  }
}
