/*
 * An Epoxy data-binding model for the press_footer_questionnaire_text layout that pushes no data
 * variables, so its only settable state is the optional bound listener. During a bind,
 * handlePreBind checks that the model has not changed since it was added, and handlePostBind calls
 * the bound listener and then checks again. unbind runs the base class first and the unbound
 * listener after it. Equality and hash depend on base-class state plus which of the three
 * listeners are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PressFooterQuestionnaireTextModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Set through setBoundListener and called from dispatchBound after each bind, before the
   * post-bind validation.
   */
  private OnModelBoundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<PressFooterQuestionnaireTextModel, DataBindingHolder> visibilityStateListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }


  /**
   * No variables are pushed, so this model carries only the layout from getDefaultLayout.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // The full setDataBindingVariables is called only when the previous model is another class. Since the full setDataBindingVariables pushes nothing, neither
    // path changes the binding.
    if (!(previousModel instanceof PressFooterQuestionnaireTextModel)) {
      // No return is needed because nothing follows the check.
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // The cast assumes the holder passed in is a DataBindingHolder; any other type throws
    // ClassCastException.
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Only validation happens before the bind; no listener is called at this point.
    reportChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the unbound listener is called.
    super.unbind(object);
    OnModelUnboundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> l = unboundListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
  }


  /**
   * This is called by the default implementation of {@link #a(Object, int)}. If you override that then this will not be called.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    // The bound listener, if any, runs before validateStateHasNotChangedSinceAdded, and validateStateHasNotChangedSinceAdded runs even with no listener set.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This is called by the default implementation of {@link #handlePreBind(EpoxyViewHolder, Object, int)}. If you override that then this will not be called.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder epoxyHolder,
      DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressFooterQuestionnaireTextModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressFooterQuestionnaireTextModel that = (PressFooterQuestionnaireTextModel) o;
    // Listeners count only by whether they are set, so models holding different non-null bound
    // listeners compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public PressFooterQuestionnaireTextModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already added when the debug validation starts.
    addWithDebugValidation(controller);
  }

  @Override
  public PressFooterQuestionnaireTextModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Setting a listener where there was none changes both equals and hashCode; replacing one
   * non-null listener with another changes neither.
   */
  public PressFooterQuestionnaireTextModel setBoundListener(
      OnModelBoundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with no listeners the result is 923521 times the base hash; with only a bound
    // listener it is 923521 times the base hash plus 29791, since the 1 added at the first step is
    // multiplied by 31 three more times.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot with no hashed value
    result = 31 * result;
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder object) {
    // The field is read once into a local, so the same reference is both null-checked and called.
    OnModelVisibilityStateChangedListener<PressFooterQuestionnaireTextModel, DataBindingHolder> l = visibilityStateListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener runs before the base class handles the new state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PressFooterQuestionnaireTextModel spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout is inflated and bound with no variables from this model.
    return R.layout.press_footer_questionnaire_text;
  }

  @Override
  public String toString() {
    // The label is a fixed string with nothing between the braces, because this model has no data
    // fields to print.
    return "PressFooterQuestionnaireTextBindingModel_{"
        + "}" + super.toString();
  }
}
