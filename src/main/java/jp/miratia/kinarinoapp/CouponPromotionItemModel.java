package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.coupon.CouponDTO;

public class CouponPromotionItemModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener<CouponPromotionItemModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<CouponPromotionItemModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<CouponPromotionItemModel, DataBindingHolder> visibilityStateListener;

  private CouponDTO dto;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result from setVariable aborts the bind with IllegalStateException, so the layout from getDefaultLayout must
    // accept every variable pushed here.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to diff against, so every variable is pushed
    // through the full setDataBindingVariables.
    if (!(previousModel instanceof CouponPromotionItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CouponPromotionItemModel that = (CouponPromotionItemModel) previousModel;
    // dto is compared by equals. It is pushed again only when it differs from the previous
    // model's, and the setVariable result is not checked here as it is in the full setDataBindingVariables.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object,
      int position) {
    reportChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The superclass unbind finishes before the unbound listener is told.
    super.unbind(object);
    OnModelUnboundListener<CouponPromotionItemModel, DataBindingHolder> l = unboundListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
  }


  public CouponPromotionItemModel setDto(CouponDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  /**
   * This is called by the default implementation of {@link #a(Object, int)}. If you override that then this will not be called.
   */
  public void dispatchBound(DataBindingHolder object,
      int position) {
    // The bound listener, if any, runs before validateStateHasNotChangedSinceAdded, and validateStateHasNotChangedSinceAdded runs whether or not a listener is set.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This is called by the default implementation of {@link #handlePreBind(EpoxyViewHolder, Object, int)}. If you override that then this will not be called.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder epoxyHolder,
      DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CouponPromotionItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CouponPromotionItemModel that = (CouponPromotionItemModel) o;
    // Listeners count only by presence, matching the 1 or 0 that hashCode adds for them. Two
    // models with different non-null listeners are equal if the rest matches.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    return true;
  }

  @Override
  public CouponPromotionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CouponPromotionItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponPromotionItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    // Must cover the same fields as equals, in the same way: dto by its own hashCode, listeners by
    // presence only.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot with no hashed value
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder object) {
    // Read once into a local so the null check and the call see the same listener.
    OnModelVisibilityStateChangedListener<CouponPromotionItemModel, DataBindingHolder> l = visibilityStateListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CouponPromotionItemModel spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coupon_promotion_modal_dialog_multi_contents_item;
  }

  @Override
  public String toString() {
    // The label differs from the class name, so logs show this prefix rather than
    // CouponPromotionItemModel.
    return "CouponPromotionModalDialogMultiContentsItemBindingModel_{"
        + "dto=" + dto
        + "}" + super.toString();
  }
}
