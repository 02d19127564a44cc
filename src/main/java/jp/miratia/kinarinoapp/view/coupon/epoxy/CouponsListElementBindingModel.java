/*
 * Describes one coupon card in an Epoxy coupon list. It uses the coupons_list_element layout with
 * a CouponItemHolder and carries a CouponDTO, a CouponCardViewState, a catalyst tracking DTO and a
 * CouponCatalystView delegate. Each setter calls onMutation and returns the model, so a controller
 * can build it in one chain before addTo. addTo hands the model to the controller and then starts
 * debug validation, and both bind hooks check the state against what was recorded. equals and
 * hashCode span all four values plus which listeners are set.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import coupon.CouponCardViewState;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.coupon.CouponCatalystView;

public class CouponsListElementBindingModel extends CouponItemEpoxyModel implements GeneratedModel<CouponItemEpoxyModel.CouponItemHolder> {
  /**
   * Optional callbacks, each fired only when non-null. Only their presence affects equals and
   * hashCode.
   */
  private OnModelBoundListener<CouponsListElementBindingModel, CouponItemEpoxyModel.CouponItemHolder> bindListener;

  private OnModelUnboundListener<CouponsListElementBindingModel, CouponItemEpoxyModel.CouponItemHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<CouponsListElementBindingModel, CouponItemEpoxyModel.CouponItemHolder> visibilityChangedListener;

  public CouponsListElementBindingModel() {
    super();
  }

  @Override
  public void handlePostBind(CouponItemEpoxyModel.CouponItemHolder object, int position) {
    // A change the bound listener makes to this model is reported by the check that follows, not
    // silently kept.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CouponItemEpoxyModel.CouponItemHolder object) {
    // The superclass step runs first; the listener sees the holder after that.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int previouslyVisibleItems, CouponItemEpoxyModel.CouponItemHolder object) {
    // The listener is told before the superclass handles the new state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, previouslyVisibleItems);
    }
    super.onVisibilityStateChanged(previouslyVisibleItems, object);
  }

  @Override
  public void onVisibilityChanged(float totalHeightVisible, float totalWidthVisible, int visibleHeight,
      int visibleWidth, CouponItemEpoxyModel.CouponItemHolder object) {
    super.onVisibilityChanged(totalHeightVisible, totalWidthVisible, visibleHeight, visibleWidth, object);
  }

  public CouponsListElementBindingModel catalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public CouponsListElementBindingModel delegate(CouponCatalystView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * The setter name differs from the field it writes: the value is stored in dto, which equals,
   * hashCode and toString then use.
   */
  public CouponsListElementBindingModel setCouponDto(CouponDTO couponDto) {
    onMutation();
    this.dto = couponDto;
    return this;
  }

  public CouponsListElementBindingModel viewState(CouponCardViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected CouponItemEpoxyModel.CouponItemHolder createNewHolder(ViewParent parent) {
    return new CouponItemEpoxyModel.CouponItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coupons_list_element;
  }

  @Override
  public CouponsListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Takes a text key in place of a number. Like the long form, it returns this class for chaining.
   */
  public CouponsListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CouponsListElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      CouponItemEpoxyModel.CouponItemHolder object, int position) {
    // Reports a setter call made between addTo and binding, using the recorded state as the
    // reference.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Validation starts only after the superclass has added the model to this controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CouponsListElementBindingModel)) return false;
    if (!super.equals(o)) return false;
    CouponsListElementBindingModel that = (CouponsListElementBindingModel) o;
    // Listener fields match on null or non-null alone, never on identity.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Fields are compared in the same order that hashCode mixes them: delegate, dto, catalyst,
    // viewState.
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    if ((viewState != null ? viewState.equals(that.viewState) : that.viewState == null)) return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Example: if super.hashCode() is 0 and only viewState is set, with hash v, the result is v,
    // because no step follows it. A lone dto with hash d gives 961 * d instead, and int overflow
    // simply wraps.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // empty slot that is always 0
    result = 31 * result;
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four values, then appends the superclass text.
    return "CouponsListElementBindingModel_{"
        + "delegate=" + delegate
        + ", dto=" + dto
        + ", catalyst=" + catalyst
        + ", viewState=" + viewState
        + "}"
        + super.toString();
  }
}
