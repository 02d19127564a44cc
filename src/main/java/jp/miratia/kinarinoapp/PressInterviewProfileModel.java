/*
 * Supplies the press_interview_profile layout as an Epoxy list row, binding one
 * PressInterviewProfileViewState under the "viewState" variable. The setter calls onMutation
 * first, so the view state must be set before the model is added to a controller. A full bind
 * throws if the layout lacks the variable; a bind against a previous model of this type rewrites
 * it only when the states are unequal. equals and hashCode combine the view state with whether
 * each of the three listeners is set, and the pre- and post-bind hooks check that this state has
 * not changed since the model was added.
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
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.viewstate.press.PressInterviewProfileViewState;

public class PressInterviewProfileModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Invoked after binding when set; equality only records whether it is present.
   */
  private OnModelBoundListener<PressInterviewProfileModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Although named for visibility, it is an unbound listener called from unbind.
   */
  private OnModelUnboundListener<PressInterviewProfileModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Gets visibility-state percentages before the superclass does.
   */
  private OnModelVisibilityStateChangedListener<PressInterviewProfileModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Null is allowed and is passed to the layout unchanged; equality uses the view state's own
   * equals.
   */
  private PressInterviewProfileViewState viewState;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, which is turned into an
    // exception here instead of an unbound view.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A missing or differently typed previous model forces the full bind.
    if (!(previousModel instanceof PressInterviewProfileModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressInterviewProfileModel that = (PressInterviewProfileModel) previousModel;
    // Null-safe check, e.g. previous null and new non-null rewrites the variable, while two equal
    // states skip it.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
  }

  public PressInterviewProfileModel setViewState(PressInterviewProfileViewState viewState) {
    // Mutation check before the assignment, so changes after the model was added to a controller
    // are reported.
    this.onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressInterviewProfileModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressInterviewProfileModel that = (PressInterviewProfileModel) o;
    // Only null-ness of listeners matters, so replacing a listener does not alter equality.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the add-time state used by validateStateHasNotChangedSinceAdded in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public PressInterviewProfileModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressInterviewProfileModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public PressInterviewProfileModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback costProvider) {
    super.spanSizeOverride(costProvider);
    return this;
  }

  @Override
  public String toString() {
    return "PressInterviewProfileBindingModel_{"
        + "viewState=" + viewState
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_interview_profile;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The view state enters with 31*31, e.g. all listeners null and a null view state give
    // 961*29791*h for superclass hash h.
    result = 31 * 31 * result + (viewState != null ? viewState.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The validation runs after the bound listener so that listener's changes to the model are
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Flags changes made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // Called after the superclass unbind completes.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onModelUnbound(this,
          holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int percentVisibleHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener is notified before the superclass handles the event.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder,percentVisibleHeight);
    }
    super.onVisibilityStateChanged(percentVisibleHeight, holder);
  }
}
