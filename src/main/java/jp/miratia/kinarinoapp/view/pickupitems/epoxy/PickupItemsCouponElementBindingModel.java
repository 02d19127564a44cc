/*
 * Builds the Epoxy list row for one coupon card, inflating pickup_items_coupon_element into the
 * parent's Holder. Chained setters fill delegate, dto, catalyst, viewState and the width in dp,
 * each marking a mutation before the write. addTo registers the model and records its hash, and
 * the bind hooks check that hash again, so changes made after adding are reported. equals and
 * hashCode cover those five values and only whether each optional listener is set.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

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
import jp.miratia.kinarinoapp.view.pickupitems.CouponClickListener;

public class PickupItemsCouponElementBindingModel extends CouponEpoxyModel implements GeneratedModel<CouponEpoxyModel.Holder> {
  /**
   * When non-null it is told of each bind from handlePostBind; only its presence counts in equals
   * and hashCode.
   */
  private OnModelBoundListener<PickupItemsCouponElementBindingModel, CouponEpoxyModel.Holder> modelBoundListener;

  /**
   * Called from unbind after the parent has released the holder.
   */
  private OnModelUnboundListener<PickupItemsCouponElementBindingModel, CouponEpoxyModel.Holder> modelUnboundListener;

  /**
   * Called before the parent handles a visibility state change.
   */
  private OnModelVisibilityStateChangedListener<PickupItemsCouponElementBindingModel, CouponEpoxyModel.Holder> visibilityStateChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo so the recorded hash matches the model as added; later bind checks
    // compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.pickup_items_coupon_element;
  }

  @Override
  protected CouponEpoxyModel.Holder createNewHolder(ViewParent parent) {
    return new CouponEpoxyModel.Holder();
  }

  @Override
  public PickupItemsCouponElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Keys the row by a text id, which the parent turns into its numeric id, so two models given the
   * same text get the same id.
   */
  public PickupItemsCouponElementBindingModel setIdKey(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public PickupItemsCouponElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PickupItemsCouponElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PickupItemsCouponElementBindingModel that = (PickupItemsCouponElementBindingModel) o;
    // Presence only, consistent with the 1 or 0 each listener adds to hashCode.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    // Float.compare tells -0.0f from +0.0f and treats NaN as equal to itself, unlike ==; widths of
    // 0.0f and -0.0f therefore make the models unequal.
    return Float.compare(that.getWidthDp(), getWidthDp()) == 0;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // extra factor of 31 before the attribute hashes
    result = 31 * result;
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    // -0.0f compares equal to +0.0f here, so both hash to 0; NaN goes through floatToIntBits,
    // which gives one value for every NaN, matching Float.compare treating NaNs as equal.
    result = 31 * result + (getWidthDp() != +0.0f ? Float.floatToIntBits(getWidthDp()) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickupItemsCouponElementBindingModel_{"
        + "delegate=" + delegate
        + ", dto=" + dto
        + ", catalyst=" + catalyst
        + ", viewState=" + viewState
        + ", widthDp=" + getWidthDp()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(CouponEpoxyModel.Holder holder) {
    super.unbind(holder);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public PickupItemsCouponElementBindingModel delegate(CouponClickListener delegate) {
    // Marks the change first so Epoxy can reject it once the model is in a controller's list.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public PickupItemsCouponElementBindingModel dto(CouponDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public PickupItemsCouponElementBindingModel catalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public PickupItemsCouponElementBindingModel viewState(CouponCardViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public PickupItemsCouponElementBindingModel widthDp(float widthDp) {
    // Width is stored through the parent's setter rather than a field here, but onMutation still
    // runs first so the change is tracked like the others.
    onMutation();
    super.setWidthDp(widthDp);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CouponEpoxyModel.Holder dataBinding, int position) {
    // Reports a failure if any of the five values changed between addTo and this bind.
    reportChangeBeforeBind(holder, dataBinding, position);
  }

  @Override
  public void handlePostBind(CouponEpoxyModel.Holder dataBinding, int position) {
    if (this.modelBoundListener != null) {
      modelBoundListener.onModelBound(this, dataBinding, position);
    }
    // Runs after the bound listener, so a listener that changes the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBeforeBind(EpoxyViewHolder holder, CouponEpoxyModel.Holder dataBinding,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, CouponEpoxyModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CouponEpoxyModel.Holder dataBinding) {
    if (visibilityStateChangedListener != null) {
      // The listener is told before the parent processes the state.
      visibilityStateChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

}
