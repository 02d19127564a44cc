/*
 * Describes a footer message item as an Epoxy model that binds one string, message, into the
 * press_footer_questionnaire_message layout through Android data binding. The controller calls
 * setMessage and adds the model. A first bind sets the variable, and a rebind sets it only when
 * the text differs from the earlier model's. equals and hashCode cover message and whether each
 * listener is present, which drives diffing and the checks that the model stayed the same between
 * being added and being bound.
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

public class PressFooterQuestionnaireMessageBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * No setters exist for these listeners in this class. Only their nullness affects equality and
   * hashing.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener onModelBuildFinishedListener;
  private OnModelVisibilityStateChangedListener clickListener;
  private String message;

  // 106 is the binding variable id of message
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no variable named message. The resulting exception makes
    // a layout that does not match the model fail on its first bind.
    if (!binding.setVariable(BR.message, message)) {
      throw new java.lang.IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }


  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without an earlier model of this class there is nothing to diff against, so the full bind
    // runs.
    if (!(previousModel instanceof PressFooterQuestionnaireMessageBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressFooterQuestionnaireMessageBindingModel that = (PressFooterQuestionnaireMessageBindingModel) previousModel;

    // The variable is updated only for text that differs. Two nulls, or two equal strings such as
    // "a" and "a", skip the setVariable call.
    if ((message != null ? !message.equals(that.message) : that.message != null)) {
      binding.setVariable(BR.message, this.message);
    }


  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener hears about the unbind only after the base class has cleared the
    // holder.
    super.unbind(holder);
    if (onModelBuildFinishedListener != null) {
      onModelBuildFinishedListener.onModelUnbound(this, holder);
    }
  }

  public PressFooterQuestionnaireMessageBindingModel setMessage(String message) {
    // Calling onMutation first makes a change to an already-added model throw before message is
    // overwritten.
    onMutation();
    this.message = message;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // A bound listener that edits this model trips the validation that follows it.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }


    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);


  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {


    // This check runs before any binding and compares the current hashCode with the value recorded
    // when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PressFooterQuestionnaireMessageBindingModel)) return false;
    // The base class compares id and shared model state, and the rest compares this class's
    // fields.
    if (!super.equals(o)) return false;
    PressFooterQuestionnaireMessageBindingModel that = (PressFooterQuestionnaireMessageBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((onModelBuildFinishedListener == null) != (that.onModelBuildFinishedListener == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if ((message != null ? !message.equals(that.message) : that.message != null)) return false;

    return true;
  }

  @Override
  public PressFooterQuestionnaireMessageBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This call registers the model with the controller so that the pre-bind and post-bind checks
    // have a recorded state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public PressFooterQuestionnaireMessageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Each field is multiplied in by 31, with int overflow wrapping. For example, with base hash h
    // and every other field null, the result is 923521·h·31, which is 28629151·h.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (onModelBuildFinishedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    result = 31 * result + (message != null ? message.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int height, int width, final DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, height, width, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // This listener receives visibility-state changes before the base class does.
    if (clickListener != null) {
      clickListener.onVisibilityStateChanged(this, holder, visibilityState);
    }


    super.onVisibilityStateChanged(visibilityState, holder);
  }

@Override
  public PressFooterQuestionnaireMessageBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.press_footer_questionnaire_message;
  }

  @Override
  public String toString() {
    // Only message is listed, followed by the base model's description.
    return "PressFooterQuestionnaireMessageBindingModel_{"
        + "message=" + message
        + "}" + super.toString();
  }



}
