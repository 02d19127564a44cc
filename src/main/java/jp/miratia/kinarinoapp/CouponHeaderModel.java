/*
 * Describes one list row for an Epoxy RecyclerView. The row's view comes from the coupon_header
 * layout and is filled through Android data binding with a single headerText string. On a fresh
 * bind, the one-argument setDataBindingVariables sets the variable. When rebinding against a
 * previous model of this class, the two-argument form sets it only if the text changed. Bind and
 * unbind hooks pass through to optional listeners, and the pre-bind and post-bind hooks check the
 * model against the state recorded when it was added to a controller.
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

/**
 * Epoxy data-binding model with one string, headerText, bound under id 64. A field compared in
 * equals must also be bound in the full setDataBindingVariables and the diffing setDataBindingVariables under the same id.
 */
public class CouponHeaderModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {
  /**
   * Optional callback run from bindWithListener. Only whether it is null counts in equals and
   * hashCode.
   */
  private OnModelBoundListener<CouponHeaderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<CouponHeaderModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<CouponHeaderModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Null is allowed. It is bound as null and counts as equal to another null in equals, the diff
   * and hashCode.
   */
  private String headerText;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the inflated layout declares no variable under this id.
    // Throwing turns a layout/model mismatch into an immediate failure on the first bind instead
    // of a blank header.
    if (!dataBinding.setVariable(BR.headerText, headerText)) {
      throw new IllegalStateException("The attribute headerText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A null previous model, or one of another class, gives no earlier value to compare against,
    // so every variable is bound from scratch.
    if (!(previousModel instanceof CouponHeaderModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CouponHeaderModel that = (CouponHeaderModel) previousModel;
    // Only a changed value is pushed. With "A" before and "A" now nothing is sent; with "A" before
    // and null now, null is bound. The setVariable result is not checked on this path.
    if ((headerText != null ? !headerText.equals(that.headerText) : that.headerText != null)) {
      dataBinding.setVariable(BR.headerText, headerText);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast expects the DataBindingHolder this model is declared with; any other holder type
    // throws ClassCastException.
    bindWithListener((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    rejectStaleBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind finishes before the optional listener receives this model and the same
    // holder.
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  public void bindWithListener(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a change the listener makes to this model during bind is
    // reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectStaleBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coupon_header;
  }

  @Override
  public CouponHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CouponHeaderModel)) return false;
    if (!super.equals(o)) return false;
    CouponHeaderModel that = (CouponHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    // Listeners count only by null-ness, but headerText counts by value. Two models with the same
    // text that both have bound listeners are equal even if the listeners differ.
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) return false;
    return true;
  }

  @Override
  public CouponHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo, addWithDebugValidation records the added state that the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. With h = super.hashCode() and only boundListener
    // set, the value before headerText is 923521*h + 29791, that is 31^4*h + 31^3.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    return result;
  }

  @Override
  public CouponHeaderModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    return "CouponHeaderBindingModel_{"
        + "headerText=" + headerText
        + "}"
        + super.toString();
  }

  /**
   * onMutation() runs before the field is written. New setters should keep that order.
   */
  public CouponHeaderModel setHeaderText(String headerText) {
        this.onMutation();
        this.headerText = headerText;
        return this;
    }

  /**
   * Ids go straight to super.id, with no onMutation() call first.
   */
  public CouponHeaderModel setIds(Number... ids) {
        super.id(ids);
        return this;
    }
}
