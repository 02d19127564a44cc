/*
 * Describes a list item that inflates the press_footer_content_writer layout and binds two data
 * variables, a PressDelegate and a PressDetailDTO.Press, set through chained setters. On a first
 * bind both variables are pushed and a missing layout variable throws; when rebinding over a
 * previous model of this class, only the variables judged changed are pushed. Setters call
 * onMutation, and addTo plus the bind hooks compare hashCode against its value at add time, so
 * changes after adding fail fast.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressFooterContentWriterModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PressFooterContentWriterModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressFooterContentWriterModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<PressFooterContentWriterModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with that id, meaning layout
    // and model disagree, so the bind stops with an exception instead of silently binding nothing.
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.press, press)) {
      throw new IllegalStateException("The attribute press was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel< ? > previousModel) {
    if (!(previousModel instanceof PressFooterContentWriterModel)) {
      // The return matters: without it the cast below would throw for a model of another type.
      setDataBindingVariables(dataBinding);
      return;
    }
    PressFooterContentWriterModel that = (PressFooterContentWriterModel) previousModel;
    // Delegates are compared only by null or not, so swapping one non-null delegate for another
    // pushes nothing here and the binding keeps the earlier one.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
    // Null-safe equals check: press is pushed when one side is null and the other not, or both are
    // set and unequal; two equal presses skip the call.
    if (press != null ? !press.equals(that.press) : that.press != null) {
      dataBinding.setVariable(BR.press, press);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  private PressDelegate delegate;

  public PressFooterContentWriterModel delegate(PressDelegate delegate) {
    // onMutation comes before the write so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  private PressDetailDTO.Press press;

  public PressFooterContentWriterModel press(PressDetailDTO.Press press) {
    onMutation();
    this.press = press;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode at add time as the baseline for the two
    // validateStateHasNotChangedSinceAdded calls.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a mutation made inside the listener is still caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Fails if the hashCode has changed since addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public PressFooterContentWriterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressFooterContentWriterModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressFooterContentWriterModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PressFooterContentWriterModel)) return false;
    if (!super.equals(o)) return false;
    PressFooterContentWriterModel that = (PressFooterContentWriterModel) o;
    // Listeners and delegate count only by presence, while press is compared with its own equals,
    // so two models differ for diffing when press content differs.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    if (press != null ? !press.equals(that.press) : that.press != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term; for example base hash h, no listeners, delegate set and press
    // hash p give 31^6·h + 31 + p, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (press != null ? press.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both attributes through their own toString, then appends the base description.
    return "PressFooterContentWriterBindingModel_{"
        + "delegate=" + delegate
        + ", press=" + press
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated when no other layout has been set on the model.
    return R.layout.press_footer_content_writer;
  }
}
