/*
 * An Epoxy list row that binds one string, message, into a data-binding layout. A caller sets
 * message through its chainable setter and adds the model to a controller. When the model is
 * added, addTo records its hash code, and the pre- and post-bind hooks check that hash to catch
 * later changes. The message reaches the view either through a full bind, which requires the
 * layout to declare the variable, or through a diff bind, which writes it only when it differs
 * from the previous row's value. Listener fields are consulted during binding, unbinding and
 * visibility changes, and only when set.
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
 * equals and hashCode cover the message and whether each listener is present; the controller uses
 * them to decide whether a row needs rebinding.
 */
public class PressInformationMessageModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PressInformationMessageModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressInformationMessageModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * As with the other listeners, only null versus non-null affects equality and the hash.
   */
  private OnModelVisibilityStateChangedListener<PressInformationMessageModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * The only value pushed into the layout; it can be null, and null equals null in the comparisons
   * below.
   */
  private String message;

  public PressInformationMessageModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The order matters: the model is registered first, and only then is its hash code stored for
    // the validation calls in the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The callback fires ahead of the base class's own handling.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // Listener notification follows the base unbind.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_information_message;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder view, final int position) {
    // The first of two checks: it fails if message changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout declares no message variable. The code throws instead of
    // binding nothing.
    if (!binding.setVariable(BR.message, message)) {
      throw new IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // The diff is possible only against a model of this exact type; any other previous model gets
    // the full, checked bind.
    if (!(previousModel instanceof PressInformationMessageModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressInformationMessageModel that = (PressInformationMessageModel) previousModel;
    // Equal strings, or two nulls, skip the write; "hi" replacing "hello" triggers it.
    if (message != null ? !message.equals(that.message) : that.message != null) {
      binding.setVariable(BR.message, message);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs first, so a listener that edits this model fails the check that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PressInformationMessageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressInformationMessageModel)) {
      return false;
    }
    // The base comparison runs first; only then are the listeners and message compared.
    if (!super.equals(o)) {
      return false;
    }
    PressInformationMessageModel that = (PressInformationMessageModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    return true;
  }

  /**
   * With base hash 2, only boundListener set, and message "a" (hash 97): ((2*31+1)*31*31)*961 + 97
   * = 63*961*961 + 97 = 58181920. Int overflow wraps.
   */
  @Override
  public int hashCode() {
    // 961 == 31 * 31
    int result = (((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31
        + (unboundListener != null ? 1 : 0)) * 31
        + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961;
    return result + (message != null ? message.hashCode() : 0);
  }

  @Override
  public PressInformationMessageModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * onMutation comes before the assignment, so debug validation can reject edits to an already
   * added model.
   */
  public PressInformationMessageModel message(String message) {
    onMutation();
    this.message = message;
    return this;
  }

  @Override
  public PressInformationMessageModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // The text label is fixed and need not match the class name.
    return "PressInformationMessageBindingModel_{" +
        "message=" + message +
        "}" + super.toString();
  }
}
