/*
 * Describes an Epoxy list item for the cart_nohit layout that holds no data of its own. Its code
 * forwards Epoxy's lifecycle callbacks to optional listeners and to the base model. Around each
 * bind, handlePreBind and handlePostBind end in validateStateHasNotChangedSinceAdded with the
 * adapter position. Visibility callbacks pass through the public dispatch methods before reaching
 * the superclass. The id, setIds and spanSizeOverride methods return this for chaining, and addTo
 * registers the model before debug validation.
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
 * Uses R.layout.cart_nohit and sets no layout variables. Only super state and listener
 * presence make two models differ.
 */
public class CartNohitBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Receives the model, holder and position in notifyChangedDuringBind; null means no bound
   * callback.
   */
  private OnModelBoundListener changeListener;
  /**
   * Called from unbind after the base unbind has run; null means no callback.
   */
  private OnModelUnboundListener boundListener;
  /**
   * Checked in dispatchVisibilityStateChanged ahead of the base handler; null skips the callback.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    // This override and a direct dispatchVisibilityChanged call both end in the same base-class
    // handler.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast expects the DataBindingHolder that Epoxy created for this model; any other holder
    // type throws ClassCastException.
    notifyChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    notifyChangedBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof CartNohitBindingModel)) {
      // The full setDataBindingVariables is empty, so no model type changes what the binding receives.
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind work finishes before boundListener is told.
    super.unbind(holder);
    if (boundListener != null) {
      boundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * changeListener runs before validateStateHasNotChangedSinceAdded and gets the same position. validateStateHasNotChangedSinceAdded runs even when no listener is set.
   */
  public void notifyChangedDuringBind(DataBindingHolder holder, int position) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void notifyChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    // viewHolder and holder are not used. Only the message and the position reach validateStateHasNotChangedSinceAdded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CartNohitBindingModel id(long id) {
    // Returns this as CartNohitBindingModel, so a chained call keeps the subclass type. The same
    // holds for id(CharSequence) and spanSizeOverride.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CartNohitBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CartNohitBindingModel that = (CartNohitBindingModel) o;
    // Listeners that are different objects still compare equal here, as long as both are set or
    // both are null.
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public CartNohitBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, and then addWithDebugValidation receives the same
    // controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public CartNohitBindingModel setIds(Number... ids) {
    // The varargs array goes to id(Number...) unchanged. This setter does not call onMutation().
    super.id(ids);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // Example with all listeners null and super.hashCode() equal to h: the three steps give 31h,
    // 961h and 29791h. The final multiply makes 923521h, all in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    return result;
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CartNohitBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates unless another layout is set on the model.
    return R.layout.cart_nohit;
  }

  @Override
  public String toString() {
    // Nothing of this model's own goes between the braces; the rest comes from super.toString().
    return "CartNohitBindingModel_{"
        + "}"
        + super.toString();
  }
}
