/*
 * Describes one Epoxy list row that inflates the coupon_caution data-binding layout and feeds it a
 * single text value. Callers set the text through the chaining setter and then add the model to an
 * EpoxyController. On each bind, Epoxy calls setDataBindingVariables, in its full or diffing form
 * depending on the model last bound to the view. The equals and hashCode methods cover the same
 * text the binding uses, which lets Epoxy tell whether a rebuilt model stands for a changed row.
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

public class CouponCautionBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The bound, unbound and visibility listeners count in equals and hashCode only by whether they
   * are null, never by which object they are.
   */
  private OnModelBoundListener onBoundListener;

  private OnModelUnboundListener onUnboundListener;

  private OnModelVisibilityStateChangedListener onVisibilityChangedListener;

  private String text;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding with debug validation lets the pre-bind and post-bind checks compare the model
    // against its state at the time it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Fails the bind with this message if any state was changed after addTo, so late edits are
    // reported instead of being shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    if(onBoundListener != null) {
      onBoundListener.onModelBound(this, dataBinding, position);
    }
    // This check runs after the bound listener, so a listener that mutates the model during
    // binding is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // listeners only count by whether they are set
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // 961 is 31 squared, so text is folded in as if two 31-steps had run. For example, a super
    // hash of 0, no listeners and a null text give 0.
    result = 961 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  public CouponCautionBindingModel text(String text) {
    // onMutation runs before the field is written, so the base class can refuse the change before
    // any state moves.
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    // The base unbind finishes before the unbound listener is told.
    if(onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The listener sees the new visibility state before the base class handles it.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public CouponCautionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public CouponCautionBindingModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public CouponCautionBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponCautionBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coupon_caution;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id, and that
    // mismatch becomes an IllegalStateException rather than leaving the text unset without notice.
    if (!dataBinding.setVariable(BR.text, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previouslyBoundModel) {
    // A null or differently typed previous model gives nothing to compare, so the full form sets
    // every variable.
    if (!(previouslyBoundModel instanceof CouponCautionBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CouponCautionBindingModel that = (CouponCautionBindingModel) previouslyBoundModel;
    // Only a changed text is pushed. "A" after "A", or null after null, skips the call, while "A"
    // after "B", or null after "A", rebinds.
    if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
      dataBinding.setVariable(BR.text, this.text);
    }
  }

  @Override
  public String toString() {
    return "CouponCautionBindingModel_{"
        + "text=" + text
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof rejects null and other model types before super.equals compares the base state.
    if (!(o instanceof CouponCautionBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CouponCautionBindingModel that = (CouponCautionBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }

    return true;
  }
}
