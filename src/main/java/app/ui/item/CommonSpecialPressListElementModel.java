/*
 * Describes one press thumbnail row for Epoxy, the library that turns a controller's list of
 * models into RecyclerView rows. The setters fill PressModel's viewState and onClick fields.
 * getDefaultLayout names thumbnail_item, and createNewHolder hands out a fresh PressHolder for
 * each view. Once addTo has put the model in a controller and noted its hashCode, onMutation
 * throws on any further setter call, and the two bind hooks throw if the hash has moved. equals
 * and hashCode decide whether Epoxy rebinds a row between builds.
 */
package app.ui.item;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import kotlin.jvm.functions.Function0;
import jp.miratia.kinarinoapp.viewstate.press.CommonSpecialPressListElementViewState;

public class CommonSpecialPressListElementModel extends PressModel
    implements GeneratedModel<PressModel.PressHolder> {
  /**
   * Only whether this is null enters equals and hashCode. handlePostBind passes it this model, the
   * holder and the adapter position.
   */
  private OnModelBoundListener<CommonSpecialPressListElementModel, PressHolder> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<CommonSpecialPressListElementModel, PressHolder> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonSpecialPressListElementModel, PressHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  public CommonSpecialPressListElementModel() {
    super();
  }

  /**
   * Hands the last-in-list flag straight to PressModel. The no-argument form relies on whatever
   * PressModel's own constructor sets.
   */
  public CommonSpecialPressListElementModel(boolean isLastElementInList) {
    super(isLastElementInList);
  }

  /**
   * Each setter calls onMutation() before it writes its field. Keep that order in any setter added here.
   */
  public CommonSpecialPressListElementModel viewState(CommonSpecialPressListElementViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public CommonSpecialPressListElementModel pressDelegate(
      Function0 onClickPress) {
    onMutation();
    // Stored as PressModel's onClick. equals compares it with the callback's own equals, so a new
    // callback object on each build makes the row count as changed unless its type defines
    // equality.
    this.onClick = onClickPress;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.thumbnail_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo. It records hashCode() for the validate calls and, from then on,
    // makes onMutation throw, so every setter call has to come before addTo.
    addWithDebugValidation(controller);
  }

  /**
   * The bound listener, when one is set, runs before validateStateHasNotChangedSinceAdded receives the position.
   */
  public void handlePostBind(PressHolder holder, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder, PressHolder object,
      int position) {
    // Throws with this message when hashCode() differs from the value recorded in addTo, which
    // means the model was changed after being added but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CommonSpecialPressListElementModel id(long id) {
    super.id(id);
    return this;
  }

  public CommonSpecialPressListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CommonSpecialPressListElementModel)) return false;
    if (!super.equals(o)) return false;
    CommonSpecialPressListElementModel that = (CommonSpecialPressListElementModel) o;
    // Listeners count only as set or unset, so two models holding different non-null listeners
    // still pass this check.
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
    return true;
  }

  public void onVisibilityChanged(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      PressHolder holder) {
    super.onVisibilityChanged(totalSpanSize, offsetPx, totalSize, itemPosition, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, PressHolder object) {
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * PressModel's unbind runs before the unbound listener is told. Binding runs the other way round:
   * listener first, then validateStateHasNotChangedSinceAdded.
   */
  public void unbind(PressHolder holder) {
    super.unbind(holder);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  protected PressHolder createNewHolder(ViewParent parent) {
    return new PressHolder();
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 when set, and the final 961 is 31 times 31. With super.hashCode() = 1
    // and only the bound listener set: ((1*31+1)*31+0)*31+0 = 30752, times 961 gives 29552672. Any
    // field a setter changes must feed in here, or a change after addTo would slip past the
    // validate checks.
    int result = (((super.hashCode() * 31 + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onVisibilityChangedListener_Epoxy_GeneratedModel == null ? 0 : 1)) * 961;
    result = (result + (viewState != null ? viewState.hashCode() : 0)) * 31;
    return result + (onClick != null ? onClick.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Lists only viewState before PressModel's own text. The callback and listeners are left out.
    return "CommonSpecialPressListElementBindingModel_{viewState=" + viewState + "}" + super.toString();
  }
}
