/*
 * Binds the infeed_ad_foundaion layout through data binding as an Epoxy model that passes no data
 * variables to the layout. Its only state is the three optional listeners, so two instances differ
 * only in their base model state and in which listeners are set. A bind runs handlePreBind, which
 * checks the model is unchanged since being added, then the binding, then handlePostBind, which
 * runs the bound listener and checks again. An unbind runs the superclass unbind first and then
 * the unbound listener.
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

public class ObreLixFoundationBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The listeners count in equals and hashCode only by presence, so replacing a set listener with
   * another one does not make the model differ.
   */
  private OnModelBoundListener<ObreLixFoundationBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<ObreLixFoundationBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<ObreLixFoundationBindingModel, DataBindingHolder> visibilityStateListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    unbindHolder(object);

  }

  /**
   * The model passes no variables, so there is nothing to write or check against the layout.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    // Both branches end with nothing written, because the full overload above is empty.
    if (!(previousModel instanceof ObreLixFoundationBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    notifyBound(holder, position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validatePreBind(viewHolder, holder, position);
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless another is set on the model.
    return R.layout.infeed_ad_foundaion;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the model after adding it gives validateStateHasNotChangedSinceAdded a state to
    // compare against at bind time.
    addWithDebugValidation(controller);
  }

  public void unbindHolder(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @SuppressWarnings("unchecked")
  public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes this model during bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validatePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Register a listener that will be called after this model is bound to a view.
   */
  public ObreLixFoundationBindingModel setBoundListener(
      OnModelBoundListener<ObreLixFoundationBindingModel, DataBindingHolder> boundListener) {
    // onMutation runs before the assignment so Epoxy's validation can report a change after the
    // model was added. Going from no listener to a listener changes equals, so Epoxy sees the
    // model as changed and rebinds it.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  public ObreLixFoundationBindingModel setUnboundListener(
      OnModelUnboundListener<ObreLixFoundationBindingModel, DataBindingHolder> unboundListener) {
    // As with setBoundListener, only the null-to-non-null change alters equality; a different
    // non-null listener leaves the model equal.
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @SuppressWarnings("unchecked")
  public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @SuppressWarnings("unchecked")
  public void notifyVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The visibility listener, if set, is told before the superclass handler runs.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ObreLixFoundationBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ObreLixFoundationBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ObreLixFoundationBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ObreLixFoundationBindingModel)) return false;
    // With no data fields, equality rests on the base model state and the three listener presence
    // checks below.
    if (!super.equals(o)) return false;
    ObreLixFoundationBindingModel that = (ObreLixFoundationBindingModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if (((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same inputs as equals. Example: base hash h with only unboundListener set gives
    // 31*(31*(31h)+1) = 29791h+31 before the final factor of 31.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    // empty slot, contributes only a factor of 31
    _result = 31 * _result;
    return _result;
  }

  @Override
  public String toString() {
    // Holds just the fixed prefix and the base model's text, since there are no fields to print.
    return "ObreLixFoundaionBindingModel_{"
        + "}"
        + super.toString();
  }
}
