/*
 * Describes a row for an Epoxy controller that shows the press_footer_questionnaire_select layout
 * with no data variables. Its only settable state is the optional bound listener set through
 * onBind. The bind hooks check that this state is unchanged since addTo, and equals and hashCode
 * depend only on the superclass and on which listeners are present.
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

public class PressFooterQuestionnaireSelectBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each listener is optional and is called only when non-null; equality counts only whether it is
   * set.
   */
  private OnModelBoundListener<PressFooterQuestionnaireSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PressFooterQuestionnaireSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PressFooterQuestionnaireSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    // Fails if the model changed between addTo and this bind, judged against the state recorded
    // when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Follows the listener call, so a listener that mutates the model is detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * With no layout variables the full bind has nothing to set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // Falls back to the empty full bind when the earlier model is of another class; a same-class
    // predecessor also needs nothing, since no variables exist.
    if (!(previousModel instanceof PressFooterQuestionnaireSelectBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  public PressFooterQuestionnaireSelectBindingModel onBind(
      OnModelBoundListener<PressFooterQuestionnaireSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Stores the listener after onMutation so a change after addTo can be flagged. Only presence
    // matters elsewhere, so setting or clearing it changes equality, while replacing one listener
    // with another does not.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The superclass releases the view before the unbound listener, if any, runs.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told of the visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Records the model's state for the later bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressFooterQuestionnaireSelectBindingModel)) {
      return false;
    }
    // The superclass state is checked before listener presence is.
    if (!super.equals(o)) {
      return false;
    }
    PressFooterQuestionnaireSelectBindingModel that = (PressFooterQuestionnaireSelectBindingModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super hash h and only the bound listener set: 31h+1, then 961h+31, then 29791h+961, and
    // the empty slot gives h*31^4 + 29791.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // empty slot, always zero
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    // Lists no fields of its own, only the superclass string.
    return "PressFooterQuestionnaireSelectBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public PressFooterQuestionnaireSelectBindingModel id(long id) {
    // The id overloads only narrow the return type so calls can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public PressFooterQuestionnaireSelectBindingModel id(@org.jetbrains.annotations.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout shown for this row; no variables are bound into it.
    return R.layout.press_footer_questionnaire_select;
  }

  @Override
  public PressFooterQuestionnaireSelectBindingModel spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
