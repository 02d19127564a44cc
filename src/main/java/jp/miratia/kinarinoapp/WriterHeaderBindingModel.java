/*
 * Epoxy list model that puts one WriterHeaderViewState into the writer_header data-binding layout.
 * setWriterHeaderViewState calls onMutation before storing. addTo registers the model with debug
 * validation, and the pre- and post-bind hooks check that its hashCode has not changed since then.
 * On a rebind, the state is sent to the layout again only when it differs from the previously
 * bound model's state by null-ness or by equals. equals and hashCode use the state's own equality
 * and only the presence of each listener.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class WriterHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> 
 {

  /**
   * The only bound value; its equals and hashCode decide both whether a rebind updates the layout
   * and whether validation sees a change.
   */
  private jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState writerHeaderViewState;
  /**
   * Checked in handlePostBind and unbind; equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<WriterHeaderBindingModel, DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<WriterHeaderBindingModel, DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<WriterHeaderBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * The id and spanSizeOverride overrides, including the varargs Number id, call the base model
   * and return this as the subclass type for chaining.
   */
  @Override
  public WriterHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WriterHeaderBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WriterHeaderBindingModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WriterHeaderBindingModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public WriterHeaderBindingModel setWriterHeaderViewState(
      jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState writerHeaderViewState) {
    // onMutation runs before the store so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    this.writerHeaderViewState = writerHeaderViewState;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation, called after the base add, records the state that the validation
    // calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object,
      int position) {
    // Fails if the view state was replaced between addTo and this bind and its hash differs as a
    // result.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      final com.airbnb.epoxy.EpoxyModel<?> previouslyBoundModel) {
    // Without an earlier model of this class, including a null one, the state is set through the
    // checking overload.
    if (!(previouslyBoundModel instanceof WriterHeaderBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    WriterHeaderBindingModel that = (WriterHeaderBindingModel) previouslyBoundModel;
     // Example: previous state non-null and new state null is sent here; two non-null states equal
     // by equals send nothing.
     if ((writerHeaderViewState == null) != (that.writerHeaderViewState == null)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.writerHeaderViewState, writerHeaderViewState);
    }
    else if (writerHeaderViewState != null && !writerHeaderViewState.equals(that.writerHeaderViewState)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.writerHeaderViewState, writerHeaderViewState);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout declares no writerHeaderViewState variable; the exception
    // makes that mismatch visible on the first full bind.
    if (!dataBinding.setVariable(jp.miratia.kinarinoapp.BR.writerHeaderViewState, writerHeaderViewState)) {
      throw new IllegalStateException("The attribute writerHeaderViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.writer_header;
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The bound listener runs before the hash check, so any change it makes to the model fails the
    // check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base class unbinds first, then the listener is notified.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder object) {
    // The visibility listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "WriterHeaderBindingModel_{"
        + "writerHeaderViewState=" + writerHeaderViewState
        + "}"
        + super.toString();
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 by presence and the view state adds its own hash. Example: base
    // hash 0, no listeners and a null state give 0 at every step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field behind it
    result = 31 * result;
    result = 31 * result + (writerHeaderViewState != null ? writerHeaderViewState.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WriterHeaderBindingModel)) return false;
    if (!super.equals(o)) return false;
    WriterHeaderBindingModel that = (WriterHeaderBindingModel) o;
    // Listeners are compared by presence only; the view state is compared with equals, and two
    // null states count as equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (writerHeaderViewState != null ? !writerHeaderViewState.equals(that.writerHeaderViewState) : that.writerHeaderViewState != null) {
      return false;
    }
    return true;
  }
}
