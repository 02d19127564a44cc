/*
 * Shows a single string in a list by binding it into the outfit_detail_text layout as the
 * data-binding variable text. The model is built by setText and the id methods and then registered
 * with addTo. After that, onMutation rejects further setter calls, and the bind-time checks throw
 * if the hashCode no longer matches the value recorded when the model was added. A full bind
 * pushes text and fails if the layout has no such variable. A rebind against an earlier model of
 * this class pushes it only when the string differs.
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

public class GalroLioTextModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Invoked after binding in handlePostBind; only its presence affects equals and hashCode.
   */
  private OnModelBoundListener<GalroLioTextModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  private OnModelUnboundListener<GalroLioTextModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<GalroLioTextModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Compared with String.equals, so two models holding equal strings, or both null, count as the
   * same content.
   */
  private String text;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time state that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result means the inflated layout declares no text variable, which is reported as an
    // exception.
    if (!binding.setVariable(BR.text, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModelUntyped) {
    // Any other previous model type, or null, leads to a full bind, since there is no earlier
    // value to diff with.
    if (!(previousModelUntyped instanceof GalroLioTextModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GalroLioTextModel previousModel = (GalroLioTextModel) previousModelUntyped;
    // Example: "a" to "a" skips the call, "a" to "b" or "a" to null sets the new value.
    if (text != null ? !text.equals(previousModel.text) : previousModel.text != null) {
      binding.setVariable(BR.text, this.text);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbind listener sees the holder.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  public GalroLioTextModel setText(String text) {
    // Must come before the assignment so that mutating a model already added to a controller fails
    // without changing it.
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GalroLioTextModel)) {
      return false;
    }
    // The base comparison, such as the id, must match before this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    GalroLioTextModel that = (GalroLioTextModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Catches a setText call made between addTo and binding, because the hash would then differ
    // from the recorded one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Checked after the bound listener, so a listener that changes the model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // the extra factor of 31 is an always-empty listener slot
    result = 31 * 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public GalroLioTextModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GalroLioTextModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GalroLioTextModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public GalroLioTextModel setIds(Number... vararg) {
    // The varargs numbers are combined by the base id method into a single id for this model.
    super.id(vararg);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.outfit_detail_text;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onVisibilityStateChangedListener != null) {
      // Notified with the model, holder and new state before the base class reacts.
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    return "GalroLioTextBindingModel_{"
        + "text=" + text
        + "}"
        + super.toString();
  }
}
