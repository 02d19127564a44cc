/*
 * Describes an Epoxy list item for the rich_infeed_ad_foundaion layout that sets no layout
 * variables. Its code forwards Epoxy lifecycle callbacks to optional, typed listeners and to the
 * base model. setChangeListener and setBoundListener store callbacks that run after each bind and
 * on unbind. Before and after a bind, the hooks end in validateStateHasNotChangedSinceAdded with
 * the adapter position. Visibility callbacks pass through the public dispatch methods, and equals
 * and hashCode compare base state plus listener presence.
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
 * Uses R.layout.rich_infeed_ad_foundaion and sets no layout variables. Equality rests on super.equals
 * and on which listeners are non-null.
 */
public class RichObreLixFoundationBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Typed to this model and DataBindingHolder, so the bound callback gets them without casts; null
   * means no callback.
   */
  private OnModelBoundListener<RichObreLixFoundationBindingModel, DataBindingEpoxyModel.DataBindingHolder> changeListener;
  /**
   * Set through setBoundListener and called from unbind; null skips it.
   */
  private OnModelUnboundListener<RichObreLixFoundationBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Checked in dispatchVisibilityStateChanged before the base handler; null skips the callback.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    // This override and a direct dispatchVisibilityChanged call reach the base handler the same
    // way.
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
    // The full setDataBindingVariables is empty, so a model of another type hands over nothing to the binding. A same-type
    // previous model skips even that.
    if (!(previouslyBoundModel instanceof RichObreLixFoundationBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  /**
   * changeListener runs before validateStateHasNotChangedSinceAdded, with the same model and position. validateStateHasNotChangedSinceAdded is called whether or not a
   * listener is set.
   */
  public void notifyChangedDuringBind(DataBindingHolder holder, int position) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void notifyChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    // viewHolder and holder are ignored. Only the fixed message and the position reach validateStateHasNotChangedSinceAdded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // super.unbind runs first, and then boundListener, if one is set.
    super.unbind(holder);
    if (boundListener != null) {
      boundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public RichObreLixFoundationBindingModel id(long id) {
    // Returns this as the subclass type so chained calls keep it; id(CharSequence) and
    // spanSizeOverride do the same.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RichObreLixFoundationBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RichObreLixFoundationBindingModel that = (RichObreLixFoundationBindingModel) o;
    // Two distinct non-null listeners still count as equal here; only null versus non-null
    // differs.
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
  public RichObreLixFoundationBindingModel id(CharSequence key) {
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

  /**
   * A new listener changes equals and hashCode only when the field moves between null and
   * non-null.
   */
  public RichObreLixFoundationBindingModel setChangeListener(
      OnModelBoundListener<RichObreLixFoundationBindingModel, DataBindingEpoxyModel.DataBindingHolder> changeListener) {
    // Each setter calls onMutation() before writing its field. Keep that order.
    onMutation();
    this.changeListener = changeListener;
    return this;
  }

  /**
   * Passing null removes the unbind callback.
   */
  public RichObreLixFoundationBindingModel setBoundListener(
      OnModelUnboundListener<RichObreLixFoundationBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public int hashCode() {
    // Example with all listeners null and super.hashCode() equal to h: the three steps give 31h,
    // 961h and 29791h. The final multiply makes 923521h, in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    // A plain pass-through: no listener is told about size or percentage changes.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RichObreLixFoundationBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates unless another layout is set on the model.
    return R.layout.rich_infeed_ad_foundaion;
  }

  @Override
  public String toString() {
    // Nothing of this model's own goes between the braces; the rest comes from super.toString().
    return "RichObreLixFoundaionBindingModel_{"
        + "}"
        + super.toString();
  }
}
