/*
 * Supplies one list row, the edit_horoscope_switch layout, to an Epoxy controller, carrying a
 * single nullable Boolean into the layout's "checked" data-binding variable. Callers chain the
 * setters and an id, then add the model; each setter goes through onMutation first, so the model
 * must be fully configured before addTo. On bind, Epoxy calls handlePreBind, then one of the
 * setDataBindingVariables overloads, then handlePostBind, and both handle methods check that the
 * model's state still matches what was recorded at add time. equals and hashCode cover the checked
 * value and whether each listener is present, and that drives both the diffing and that check.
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

public class EditHoroscopeSwitchModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind with the model, holder and adapter position when it is non-null;
   * equals and hashCode only look at whether it is set.
   */
  private OnModelBoundListener<EditHoroscopeSwitchModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Although its name mentions visibility, it holds an unbound listener, which unbind calls after
   * the superclass has released the view.
   */
  private OnModelUnboundListener<EditHoroscopeSwitchModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the visible-height percentage from onVisibilityStateChanged before the superclass
   * handles the same event.
   */
  private OnModelVisibilityStateChangedListener<EditHoroscopeSwitchModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Three states are possible: null, TRUE or FALSE. null is passed to the layout as it is and
   * counts as a distinct value in equals and hashCode.
   */
  private Boolean checked;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // ViewDataBinding.setVariable returns false when the layout declares no variable for that id,
    // so a renamed or missing layout variable fails here at the first full bind instead of leaving
    // the switch unbound.
    if (!binding.setVariable(BR.checked, checked)) {
      throw new IllegalStateException("The attribute checked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type, or none, gives no baseline to diff against, so every
    // variable is written.
    if (!(previousModel instanceof EditHoroscopeSwitchModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EditHoroscopeSwitchModel that = (EditHoroscopeSwitchModel) previousModel;
    // Null-safe inequality: the variable is only rewritten when it changed, e.g. previous TRUE and
    // now TRUE skips the call, while previous null and now FALSE writes FALSE.
    if (checked != null ? !checked.equals(that.checked) : that.checked != null) {
      binding.setVariable(BR.checked, checked);
    }
  }

  public EditHoroscopeSwitchModel setChecked(Boolean checked) {
    // onMutation runs before the assignment, so a change to a model that has already been added to
    // a controller is reported before any state is altered.
    this.onMutation();
    this.checked = checked;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EditHoroscopeSwitchModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EditHoroscopeSwitchModel that = (EditHoroscopeSwitchModel) o;
    // Listeners are compared only by null versus non-null, so swapping one listener for another
    // does not make two models unequal or trigger a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (checked != null ? !checked.equals(that.checked) : that.checked != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's add-time state; the validateStateHasNotChangedSinceAdded calls in the
    // bind hooks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public EditHoroscopeSwitchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EditHoroscopeSwitchModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public EditHoroscopeSwitchModel id(Number... identifiers) {
    super.id(identifiers);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The first attribute is scaled by 31*31 rather than 31, e.g. with every listener null the
    // three prior steps give 29791*h for superclass hash h, and checked=TRUE then adds
    // Boolean.TRUE.hashCode(), 1231, to 961 times that.
    result = 31 * 31 * result + (checked != null ? checked.hashCode() : 0);
    return result;
  }

  public EditHoroscopeSwitchModel setOnModelBoundListener(
      OnModelBoundListener<EditHoroscopeSwitchModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
    this.onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The check runs after the bound listener, so a listener that mutates the model during bind is
    // caught here.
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
    // Catches changes made between addTo and the moment the adapter binds this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The superclass unbind runs first, so the listener sees the holder after the base class has
    // finished with it.
    super.unbind(holder);
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onModelUnbound(this,
          holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int percentVisibleHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder,percentVisibleHeight);
    }
    super.onVisibilityStateChanged(percentVisibleHeight, holder);
  }

  @Override
  public EditHoroscopeSwitchModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback costProvider) {
    super.spanSizeOverride(costProvider);
    return this;
  }

  @Override
  public String toString() {
    return "EditHoroscopeSwitchBindingModel_{"
        + "checked=" + checked
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare a variable named checked, or the full bind above throws.
    return R.layout.edit_horoscope_switch;
  }
}
