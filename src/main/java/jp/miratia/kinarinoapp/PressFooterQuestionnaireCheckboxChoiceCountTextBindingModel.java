/*
 * Epoxy data-binding model for one row that shows a single text value in the
 * press_footer_questionnaire_checkbox_choice_count_text layout. Callers set text through the
 * chained text(String) setter before adding the model, and addTo then records the model's state so
 * the pre-bind and post-bind checks can detect later changes. On bind, setDataBindingVariables
 * pushes text into the binding: in full, or, when a previous model of this class is given, only if
 * text differs. equals and hashCode combine text with whether each listener is set, and Epoxy's
 * diffing and the change checks rely on them.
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
 * A Model which implements a DataBindingEpoxyModel.
 */
public class PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks. Each is invoked only when non-null, and equals and hashCode look only at
   * whether it is set, not at which instance it is.
   */
  private OnModelBoundListener<PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;
  private OnModelUnboundListener<PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;
  private OnModelVisibilityStateChangedListener<PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_;
  /**
   * String bound to the layout's text variable; null is passed to the binding unchanged.
   */
  private String text;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onModelVisibilityStateChangedListener_ != null) {
      onModelVisibilityStateChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id, and that is
    // turned into an exception here instead of a silently blank view.
    if (!dataBinding.setVariable(BR.text, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "StringEquality"})
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every variable
    // is set in full.
    if (!(previousModel instanceof PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel that = (PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel) previousModel;
    // Null-safe inequality: previous "3" and new "3" skip the call, while previous null and new
    // "3" make it.
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      dataBinding.setVariable(BR.text, text);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_ != null) {
      onModelBoundListener_.onModelBound(this, holder, position);
    }
    // The check runs after the listener, so a listener that mutates the model is reported too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Unbind called when a view is recycled.
   * <p>
   * Override this and remove any listeners or bindings that may cause
   * UI dependencies from this view.
   */
  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder view) {
    super.unbind(view);
    if (onModelUnboundListener_ != null) {
      onModelUnboundListener_.onModelUnbound(this, view);
    }
  }

  /**
   * onMutation runs before the assignment so Epoxy can reject a change to a model that has already
   * been added; returning this allows chaining.
   */
  public PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_footer_questionnaire_checkbox_choice_count_text;
  }

  @Override
  public String toString() {
    return "PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel_{text=" + text + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel that = (PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel) o;
    // Listeners count only by presence, so two models with different non-null bound listeners can
    // still compare equal.
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_ == null) != (that.onModelVisibilityStateChangedListener_ == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each part in with the factor 31, where a present listener adds 1 and a null one adds
    // 0. For example, with all listeners null and text null the result is super.hashCode()
    // multiplied by 31 five times.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_ != null ? 1 : 0);
    // unused slot, always 0
    result = 31 * result;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model first, then addWithDebugValidation records the state that
    // handlePreBind and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressFooterQuestionnaireCheckboxChoiceCountTextBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
