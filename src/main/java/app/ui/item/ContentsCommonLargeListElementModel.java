/*
 * Describes a large reading-list row for Epoxy, shown through contents_common_large_list_element
 * with a fresh LargeReadingListHolder for each view. Setters fill four LargeReadingListModel
 * fields: an element view state, a bookmark view state and two delegates. They also set top and
 * bottom padding, kept as the inherited start and end padding. Every setter calls onMutation
 * before writing, so all of them must run before addTo, which records the hash that handlePreBind
 * and handlePostBind later compare against. equals and hashCode cover all six values and decide
 * whether Epoxy rebinds the row after a rebuild.
 */
package app.ui.item;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.R;
import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class ContentsCommonLargeListElementModel extends LargeReadingListModel
    implements GeneratedModel<LargeReadingListModel.LargeReadingListHolder> {
  /**
   * Only whether this is set enters equals and hashCode. handlePostBind calls it with the holder
   * and adapter position before the post-bind check.
   */
  private OnModelBoundListener<ContentsCommonLargeListElementModel, LargeReadingListHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ContentsCommonLargeListElementModel, LargeReadingListHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ContentsCommonLargeListElementModel, LargeReadingListHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * Takes only the Large variant of ContentsCommon, so a Small state cannot be put in this row at
   * compile time.
   */
  public ContentsCommonLargeListElementModel elementViewState(
      ReadingListElementViewState.ContentsCommon.Large elementViewState) {
    onMutation();
    this.elementViewState = elementViewState;
    return this;
  }

  public ContentsCommonLargeListElementModel bookmarkViewState(
      BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  /**
   * Delegates go into equals through their own equals. Unless the delegate type defines equality,
   * only the same instance matches, so reusing one delegate object across builds avoids needless
   * rebinds.
   */
  public ContentsCommonLargeListElementModel readingListViewDelegate(
      ReadingListViewDelegate readingListViewDelegate) {
    onMutation();
    this.readingListViewDelegate = readingListViewDelegate;
    return this;
  }

  public ContentsCommonLargeListElementModel readingBookmarkButtonDelegate(
      ReadingBookmarkButtonDelegate readingBookmarkButtonDelegate) {
    onMutation();
    this.readingBookmarkButtonDelegate = readingBookmarkButtonDelegate;
    return this;
  }

  /**
   * Top padding is held as the inherited start padding and read back with getStartPadding.
   */
  public ContentsCommonLargeListElementModel paddingTopDp(float paddingTopDp) {
    onMutation();
    super.setStartPadding(paddingTopDp);
    return this;
  }

  /**
   * Bottom padding is held as the inherited end padding.
   */
  public ContentsCommonLargeListElementModel paddingBottomDp(float paddingBottomDp) {
    onMutation();
    super.setEndPadding(paddingBottomDp);
    return this;
  }

  // The same setters under the names the list controllers call them by.

  public ContentsCommonLargeListElementModel setTopPaddingDp(float paddingTopDp) {
    // Forwarding gives this twin the same onMutation check as paddingTopDp.
    return paddingTopDp(paddingTopDp);
  }

  public ContentsCommonLargeListElementModel setBottomPaddingDp(float paddingBottomDp) {
    return paddingBottomDp(paddingBottomDp);
  }

  public ContentsCommonLargeListElementModel setIdText(CharSequence key) {
    return id(key);
  }

  public ContentsCommonLargeListElementModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Forwards to the override below, so the result keeps this class's type.
    return spanSizeOverride(callback);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.contents_common_large_list_element;
  }

  /**
   * The bound listener, when set, runs before validateStateHasNotChangedSinceAdded receives the position.
   */
  public void handlePostBind(LargeReadingListHolder holder, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder, LargeReadingListHolder object,
      int position) {
    // Throws with this message if hashCode() now differs from the value recorded in addTo, that
    // is, if a setter ran on the model after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContentsCommonLargeListElementModel id(long id) {
    super.id(id);
    return this;
  }

  public ContentsCommonLargeListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ContentsCommonLargeListElementModel)) return false;
    if (!super.equals(o)) return false;
    ContentsCommonLargeListElementModel that = (ContentsCommonLargeListElementModel) o;
    // Set versus unset is all that is compared for each listener, so two different non-null
    // listeners pass.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // Each of the four fields uses the same null-safe test: both null counts as equal, and one
    // null does not.
    if (elementViewState != null ? !elementViewState.equals(that.elementViewState) : that.elementViewState != null) return false;
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) return false;
    if (readingListViewDelegate != null ? !readingListViewDelegate.equals(that.readingListViewDelegate) : that.readingListViewDelegate != null) return false;
    if (readingBookmarkButtonDelegate != null ? !readingBookmarkButtonDelegate.equals(that.readingBookmarkButtonDelegate) : that.readingBookmarkButtonDelegate != null) return false;
    // Float.compare is used rather than ==, so 0.0f and -0.0f differ here and NaN matches NaN.
    if (Float.compare(that.getStartPadding(), getStartPadding()) != 0) return false;
    if (Float.compare(that.getEndPadding(), getEndPadding()) != 0) return false;
    return true;
  }

  public void onVisibilityChanged(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      LargeReadingListHolder holder) {
    super.onVisibilityChanged(totalSpanSize, offsetPx, totalSize, itemPosition, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, LargeReadingListHolder object) {
    // The visibility listener runs before LargeReadingListModel's onVisibilityStateChanged.
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public void unbind(LargeReadingListHolder holder) {
    // LargeReadingListModel's unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo. It records hashCode() for the later checks and makes every further
    // onMutation call throw.
    addWithDebugValidation(controller);
  }

  @Override
  protected LargeReadingListHolder createNewHolder(ViewParent parent) {
    return new LargeReadingListHolder();
  }

  @Override
  public int hashCode() {
    // With super.hashCode() = 2 and no listeners set: ((2*31)*31)*31 = 59582, and times 961 that
    // gives 57258302 before the fields are added. The product wraps silently once it passes the
    // int range.
    int result = (((super.hashCode() * 31 + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onVisibilityChangedListener_Epoxy_GeneratedModel == null ? 0 : 1)) * 961;
    result = (result + (elementViewState != null ? elementViewState.hashCode() : 0)) * 31;
    result = (result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0)) * 31;
    result = (result + (readingListViewDelegate != null ? readingListViewDelegate.hashCode() : 0)) * 31;
    // Zero padding adds 0, and any other value adds its bits: 16.0f adds
    // Float.floatToIntBits(16.0f) = 0x41800000. -0.0f also adds 0, because -0.0f == 0.0F.
    return ((result + (readingBookmarkButtonDelegate != null ? readingBookmarkButtonDelegate.hashCode() : 0)) * 31
        + (getStartPadding() != 0.0F ? Float.floatToIntBits(getStartPadding()) : 0)) * 31
        + (getEndPadding() != 0.0F ? Float.floatToIntBits(getEndPadding()) : 0);
  }

  /**
   * Narrows the return type for chaining. EpoxyModel keeps the callback.
   */
  public ContentsCommonLargeListElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public String toString() {
    // Lists every field that equals compares, with the paddings under their top and bottom names,
    // then the parent's text.
    return "ContentsCommonLargeListElementBindingModel_{elementViewState=" + elementViewState + ", bookmarkViewState="
        + bookmarkViewState + ", readingListViewDelegate=" + readingListViewDelegate + ", readingBookmarkButtonDelegate="
        + readingBookmarkButtonDelegate + ", paddingTopDp=" + getStartPadding() + ", paddingBottomDp=" + getEndPadding()
        + "}" + super.toString();
  }
}
