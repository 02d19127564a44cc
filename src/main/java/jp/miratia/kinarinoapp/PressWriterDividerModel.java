/*
 * Shows a divider from the press_writer_divider layout and passes no data to it: both
 * setDataBindingVariables methods set nothing. The model's identity therefore rests only on the
 * base class state and on whether each listener is set. Two instances with equal base state
 * compare equal and hash alike, so they are treated as the same content. After addTo records the
 * model, handlePreBind and handlePostBind check that this state has not changed. The listener
 * hooks fire around bind, unbind and visibility changes.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

public class PressWriterDividerModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The listeners count in equals and hashCode only by whether they are null, not by identity.
   */
  private OnModelBoundListener<PressWriterDividerModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressWriterDividerModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PressWriterDividerModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * The layout takes no variables from this model, so a full bind leaves the binding as it was.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another type leads to the full bind, which sets nothing. A previous
    // divider has nothing that could differ. Either way, no variable is written.
    if (!(previousModel instanceof PressWriterDividerModel)) {
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * The bound listener is called before the validation, so a listener that changes the model
   * during the bind is caught.
   */
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // This catches state changes made between addTo and the first bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param id The new value for the id
   */
  @Override
  public PressWriterDividerModel id(long id) {
    // This override only narrows the return type so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // With no data fields, equality comes down to the base comparison and listener presence.
    if (o == this) return true;
    if (!(o instanceof PressWriterDividerModel)) return false;
    if (!super.equals(o)) return false;
    PressWriterDividerModel that = (PressWriterDividerModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    return true;
  }

  @Override
  public PressWriterDividerModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adding comes first, then the state is recorded as the baseline for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told about the new state before the base class handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    // This matches equals: each set listener adds 1 after the multiply by 31, each null listener
    // adds 0. The last step only multiplies by 31, so with no listeners the result is the base
    // hash times 31^4 (923521), in int arithmetic that can wrap.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  @Override
  public PressWriterDividerModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.press_writer_divider;
  }

  @Override
  public String toString() {
    // The output is PressWriterDividerBindingModel_{} followed directly by the base class text.
    return "PressWriterDividerBindingModel_{}" + super.toString();
  }
}
