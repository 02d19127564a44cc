/*
 * Describes the large ad row for Epoxy: a PressLargeElementViewState, a click callback, and top
 * and bottom padding in dp, shown through contents_ad_large_element with a fresh AdHolder for each
 * view. Top and bottom padding are stored through AdModel's start and end padding, so everything
 * that reads them uses getStartPadding and getEndPadding. Each fluent setter calls onMutation
 * before writing and has a set-prefixed twin that only forwards to it. addTo records the hash that
 * the bind hooks check later, and equals and hashCode cover every field the setters write.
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
import kotlin.jvm.functions.Function0;
import jp.miratia.kinarinoapp.viewstate.press.PressLargeElementViewState;

public class ContentsAdLargeElementModel extends AdModel
    implements GeneratedModel<AdModel.AdHolder> {
  private OnModelBoundListener<ContentsAdLargeElementModel, AdHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<ContentsAdLargeElementModel, AdHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<ContentsAdLargeElementModel, AdHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  public ContentsAdLargeElementModel viewState(PressLargeElementViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public ContentsAdLargeElementModel pressDelegate(Function0 onClickPress) {
    onMutation();
    this.onClick = onClickPress;
    return this;
  }

  /**
   * Top padding lives in AdModel's start padding. equals, hashCode and toString all read it back
   * through getStartPadding.
   */
  public ContentsAdLargeElementModel paddingTopDp(float topPaddingDp) {
    onMutation();
    super.setStartPadding(topPaddingDp);
    return this;
  }

  /**
   * Bottom padding maps to AdModel's end padding in the same way.
   */
  public ContentsAdLargeElementModel paddingBottomDp(float bottomPaddingDp) {
    onMutation();
    super.setEndPadding(bottomPaddingDp);
    return this;
  }

  // The same setters under the names the list controllers call them by.

  public ContentsAdLargeElementModel setAdViewState(PressLargeElementViewState viewState) {
    // Forwarding keeps the onMutation check in one place, so this twin and viewState behave the
    // same.
    return viewState(viewState);
  }

  public ContentsAdLargeElementModel setPressDelegate(Function0 onClickPress) {
    return pressDelegate(onClickPress);
  }

  public ContentsAdLargeElementModel setTopPaddingDp(float topPaddingDp) {
    return paddingTopDp(topPaddingDp);
  }

  public ContentsAdLargeElementModel setBottomPaddingDp(float bottomPaddingDp) {
    return paddingBottomDp(bottomPaddingDp);
  }

  /**
   * Returns the narrower type from id(CharSequence), so the chain can continue with this class's
   * setters.
   */
  public ContentsAdLargeElementModel setIdText(CharSequence key) {
    return id(key);
  }

  /**
   * Forwards to the spanSizeOverride below, which returns this class rather than EpoxyModel.
   */
  public ContentsAdLargeElementModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.contents_ad_large_element;
  }

  /**
   * The bound listener, when set, runs before validateStateHasNotChangedSinceAdded receives the position.
   */
  public void handlePostBind(AdHolder holder, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder, AdHolder object,
      int position) {
    // Throws with this message when hashCode() no longer matches the value addTo recorded, meaning
    // a field changed between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContentsAdLargeElementModel id(long id) {
    super.id(id);
    return this;
  }

  public ContentsAdLargeElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ContentsAdLargeElementModel)) return false;
    if (!super.equals(o)) return false;
    ContentsAdLargeElementModel that = (ContentsAdLargeElementModel) o;
    // Listeners are compared only by being set or unset, not by identity.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) return false;
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) return false;
    // Float.compare differs from == in two cases: 0.0f and -0.0f count as unequal here, and NaN
    // equals NaN.
    if (Float.compare(that.getStartPadding(), getStartPadding()) != 0) return false;
    if (Float.compare(that.getEndPadding(), getEndPadding()) != 0) return false;
    return true;
  }

  public void onVisibilityChanged(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      AdHolder holder) {
    super.onVisibilityChanged(totalSpanSize, offsetPx, totalSize, itemPosition, holder);
  }

  /**
   * The visibility listener runs before AdModel's onVisibilityStateChanged.
   */
  public void onVisibilityStateChanged(int visibilityState, AdHolder object) {
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * AdModel's unbind runs before the unbound listener is told.
   */
  public void unbind(AdHolder holder) {
    super.unbind(holder);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  protected AdHolder createNewHolder(ViewParent parent) {
    return new AdHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already in the controller when its hash is recorded.
    // After this, onMutation throws on any setter call.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = (((super.hashCode() * 31 + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onVisibilityChangedListener_Epoxy_GeneratedModel == null ? 0 : 1)) * 961;
    result = (result + (viewState != null ? viewState.hashCode() : 0)) * 31;
    // Zero padding adds 0, and any other value adds its bit pattern: 8.0f adds
    // Float.floatToIntBits(8.0f) = 0x41000000. Since -0.0f == 0.0F holds, -0.0f also adds 0 even
    // though equals tells it apart from 0.0f. Unequal models may share a hash, so this stays
    // consistent.
    return ((result + (onClick != null ? onClick.hashCode() : 0)) * 31
        + (getStartPadding() != 0.0F ? Float.floatToIntBits(getStartPadding()) : 0)) * 31
        + (getEndPadding() != 0.0F ? Float.floatToIntBits(getEndPadding()) : 0);
  }

  /**
   * Lets EpoxyModel store the span-size callback and only narrows the return type for chaining.
   * The callback takes no part in this class's equals or hashCode.
   */
  public ContentsAdLargeElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public String toString() {
    // Prints the paddings under their top and bottom names, read back from start and end padding.
    return "ContentsAdLargeElementBindingModel_{viewState=" + viewState + ", topPaddingDp=" + getStartPadding()
        + ", bottomPaddingDp=" + getEndPadding() + "}" + super.toString();
  }
}
