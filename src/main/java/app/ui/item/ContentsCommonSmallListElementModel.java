/*
 * Describes a small reading-list row for Epoxy, shown through contents_common_small_list_element
 * with a fresh SmallReadingListHolder for each view. Some values are plain SmallReadingListModel
 * fields: the element and bookmark view states and the click callback. Others go through the
 * parent's setters and getters: the bookmark-button delegate, the selection, and start and end
 * padding standing for top and bottom. Several aliases, set-prefixed or differently worded,
 * forward to the main setters, so every path passes the same onMutation check. addTo records the
 * hash that the bind hooks compare, and equals and hashCode cover all seven values.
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
import kotlin.jvm.functions.Function0;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class ContentsCommonSmallListElementModel extends SmallReadingListModel
    implements GeneratedModel<SmallReadingListModel.SmallReadingListHolder> {
  /**
   * Only whether this is set reaches equals and hashCode. handlePostBind gives it the holder and
   * the position.
   */
  private OnModelBoundListener<ContentsCommonSmallListElementModel, SmallReadingListHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ContentsCommonSmallListElementModel, SmallReadingListHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ContentsCommonSmallListElementModel, SmallReadingListHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  public ContentsCommonSmallListElementModel elementViewState(
      ReadingListElementViewState.ContentsCommon.Small elementViewState) {
    onMutation();
    this.elementViewState = elementViewState;
    return this;
  }

  public ContentsCommonSmallListElementModel bookmarkViewState(
      BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  /**
   * Written through the parent's setter rather than a field, so equals, hashCode and toString read
   * it back with getReadingBookmarkButtonDelegate.
   */
  public ContentsCommonSmallListElementModel readingBookmarkButtonDelegate(
      ReadingBookmarkButtonDelegate readingBookmarkButtonDelegate) {
    onMutation();
    super.setReadingBookmarkButtonDelegate(readingBookmarkButtonDelegate);
    return this;
  }

  /**
   * Selection goes through setSelected and is read back with isSelected(). It adds 1 or 0 to
   * hashCode.
   */
  public ContentsCommonSmallListElementModel isSelected(boolean isSelected) {
    onMutation();
    super.setSelected(isSelected);
    return this;
  }

  /**
   * Only forwards to the parent. The value it returns takes part in equals, hashCode and toString.
   */
  @Override
  public boolean isSelected() {
    return super.isSelected();
  }

  /**
   * Stored as onClickElement and compared with the callback's own equals, so a new callback object
   * on each build that does not define equality makes the row count as changed.
   */
  public ContentsCommonSmallListElementModel pressDelegate(Function0 onClickElement) {
    onMutation();
    this.onClickElement = onClickElement;
    return this;
  }

  /**
   * Top padding is kept as the parent's start padding.
   */
  public ContentsCommonSmallListElementModel paddingTopDp(float paddingTopDp) {
    onMutation();
    super.setStartPadding(paddingTopDp);
    return this;
  }

  public ContentsCommonSmallListElementModel paddingBottomDp(float paddingBottomDp) {
    onMutation();
    super.setEndPadding(paddingBottomDp);
    return this;
  }

  // The same setters under the names the list controllers call them by.

  public ContentsCommonSmallListElementModel setReadingBookmarkButtonDelegate2(
      ReadingBookmarkButtonDelegate readingBookmarkButtonDelegate) {
    // Both of these forward to readingBookmarkButtonDelegate, so they carry the same onMutation
    // check.
    return readingBookmarkButtonDelegate(readingBookmarkButtonDelegate);
  }

  public ContentsCommonSmallListElementModel readingBookmarkButtonDelegate2(
      ReadingBookmarkButtonDelegate readingBookmarkButtonDelegate) {
    return readingBookmarkButtonDelegate(readingBookmarkButtonDelegate);
  }

  public ContentsCommonSmallListElementModel setPressDelegate(Function0 onClickElement) {
    return pressDelegate(onClickElement);
  }

  public ContentsCommonSmallListElementModel setTopPaddingDp(float paddingTopDp) {
    return paddingTopDp(paddingTopDp);
  }

  /**
   * topPaddingDp and bottomPaddingDp are further spellings of the padding setters and forward like
   * the set-prefixed ones.
   */
  public ContentsCommonSmallListElementModel topPaddingDp(float paddingTopDp) {
    return paddingTopDp(paddingTopDp);
  }

  public ContentsCommonSmallListElementModel setBottomPaddingDp(float paddingBottomDp) {
    return paddingBottomDp(paddingBottomDp);
  }

  public ContentsCommonSmallListElementModel bottomPaddingDp(float paddingBottomDp) {
    return paddingBottomDp(paddingBottomDp);
  }

  public ContentsCommonSmallListElementModel setIdText(CharSequence key) {
    return id(key);
  }

  public ContentsCommonSmallListElementModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.contents_common_small_list_element;
  }

  /**
   * The bound listener, when set, runs before validateStateHasNotChangedSinceAdded receives the position.
   */
  public void handlePostBind(SmallReadingListHolder holder, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder, SmallReadingListHolder object,
      int position) {
    // Throws with this message when hashCode() differs from what addTo recorded, meaning a setter
    // ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContentsCommonSmallListElementModel id(long id) {
    super.id(id);
    return this;
  }

  public ContentsCommonSmallListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Passes the numbers to EpoxyModel's id(Number...), which builds one id from all of them. The
   * override only narrows the return type.
   */
  public ContentsCommonSmallListElementModel id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ContentsCommonSmallListElementModel)) return false;
    if (!super.equals(o)) return false;
    ContentsCommonSmallListElementModel that = (ContentsCommonSmallListElementModel) o;
    // Listeners are compared only as set or unset.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (elementViewState != null ? !elementViewState.equals(that.elementViewState) : that.elementViewState != null) return false;
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) return false;
    // The delegate is read through the getter on both sides and uses the same null-safe test as
    // the fields.
    if (getReadingBookmarkButtonDelegate() != null ? !getReadingBookmarkButtonDelegate().equals(that.getReadingBookmarkButtonDelegate()) : that.getReadingBookmarkButtonDelegate() != null) return false;
    if (onClickElement != null ? !onClickElement.equals(that.onClickElement) : that.onClickElement != null) return false;
    // Selection must match exactly. The paddings then go through Float.compare, where 0.0f and
    // -0.0f differ and NaN equals NaN.
    if (isSelected() != that.isSelected()) return false;
    if (Float.compare(that.getStartPadding(), getStartPadding()) != 0) return false;
    if (Float.compare(that.getEndPadding(), getEndPadding()) != 0) return false;
    return true;
  }

  public void onVisibilityChanged(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      SmallReadingListHolder holder) {
    super.onVisibilityChanged(totalSpanSize, offsetPx, totalSize, itemPosition, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, SmallReadingListHolder object) {
    // The visibility listener runs before SmallReadingListModel's onVisibilityStateChanged.
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public void unbind(SmallReadingListHolder holder) {
    // SmallReadingListModel's unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo. It records hashCode() for the later checks and makes any further
    // onMutation call throw, so configure the model fully first.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = (((super.hashCode() * 31 + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onVisibilityChangedListener_Epoxy_GeneratedModel == null ? 0 : 1)) * 961;
    result = (result + (elementViewState != null ? elementViewState.hashCode() : 0)) * 31;
    // The bookmark view state and the delegate are folded in as two more rounds of multiplying by
    // 31 and adding, with null adding 0.
    result = ((result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0)) * 31
        + (getReadingBookmarkButtonDelegate() != null ? getReadingBookmarkButtonDelegate().hashCode() : 0)) * 31;
    // If everything before this sums to 0, with no callback, the row selected and both paddings 0:
    // ((0*31+1)*31+0)*31+0 = 961. A padding of -0.0f also adds 0, since -0.0f == 0.0F.
    return (((result + (onClickElement != null ? onClickElement.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31
        + (getStartPadding() != 0.0F ? Float.floatToIntBits(getStartPadding()) : 0)) * 31
        + (getEndPadding() != 0.0F ? Float.floatToIntBits(getEndPadding()) : 0);
  }

  @Override
  protected SmallReadingListHolder createNewHolder(ViewParent parent) {
    return new SmallReadingListHolder();
  }

  @Override
  public String toString() {
    // Reads the selection, the delegate and the paddings through their getters, with the paddings
    // under the top and bottom names.
    return "ContentsCommonSmallListElementBindingModel_{elementViewState=" + elementViewState + ", bookmarkViewState="
        + bookmarkViewState + ", readingBookmarkButtonDelegate=" + getReadingBookmarkButtonDelegate() + ", isSelected="
        + isSelected() + ", paddingTopDp=" + getStartPadding() + ", paddingBottomDp=" + getEndPadding() + "}"
        + super.toString();
  }

  /**
   * Narrows the return type so chaining can go on. EpoxyModel keeps the callback.
   */
  public ContentsCommonSmallListElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }
}
