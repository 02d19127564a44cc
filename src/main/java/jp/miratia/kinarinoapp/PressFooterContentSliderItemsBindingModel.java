/*
 * Places the press_footer_content_slider_items layout in an Epoxy list without supplying any data
 * of its own, since neither binding method sets a variable. For Epoxy's diffing its identity is
 * the superclass state plus whether the bound, unbound and visibility listeners are set. The bound
 * listener runs after each bind and the unbound listener after each unbind. Setting either
 * listener goes through onMutation, and the state recorded in addTo is checked before and after
 * each bind.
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
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PressFooterContentSliderItemsBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from dispatchBind after each bind; only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener boundListener;

  /**
   * Called from unbind after the superclass has unbound the holder.
   */
  private OnModelUnboundListener unboundListener;

  /**
   * Notified from dispatchVisibilityStateChanged before the superclass handler.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Goes through dispatchVisibilityChanged, which hands the values to the superclass.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The model holds no values, so a full bind sets no layout variable.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of this same class needs nothing set again, and any other previous model
    // falls back to the empty full bind, so neither path touches the binding.
    if (!(previousModel instanceof PressFooterContentSliderItemsBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs after the bind and lets the bound listener and the change check see the finished row.
    dispatchBind(object, index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs before the bind, so a change made after addTo is reported before display.
    warnModelChangedBeforeBind(holder, object, index);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      // The listener runs once super.unbind has finished.
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public void dispatchBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // The listener runs before the check, so a change it makes is reported with this index.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", index);
  }

  public void warnModelChangedBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Compares the current state with the state recorded in addTo.
    validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public PressFooterContentSliderItemsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressFooterContentSliderItemsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressFooterContentSliderItemsBindingModel that = (PressFooterContentSliderItemsBindingModel) o;
    // With no bound values, equality beyond the superclass rests only on which listeners are set.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public PressFooterContentSliderItemsBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model; addWithDebugValidation then records the state that both
    // validate calls compare against.
    addWithDebugValidation(controller);
  }

  public PressFooterContentSliderItemsBindingModel setBoundListener(OnModelBoundListener
      listener) {
    // onMutation runs before the listener is stored so Epoxy can check the model may still be
    // changed.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  public PressFooterContentSliderItemsBindingModel setUnboundListener(OnModelUnboundListener
      listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 for presence, matching equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The zero term only multiplies the running total by 31.
    result = 31 * result + 0;
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraDataY, int extraDataX, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Passed to the superclass only; no listener is called for this callback.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraDataY, extraDataX, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears the new state before the superclass handler runs.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PressFooterContentSliderItemsBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride)
       {
    // Returns this so the call stays chainable.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.press_footer_content_slider_items;
  }

  @Override
  public String toString() {
    // With no bound values, only the superclass description follows the class name.
    return "PressFooterContentSliderItemsBindingModel_{"
        + "}" + super.toString();
  }
}
