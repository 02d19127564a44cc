/*
 * Describes one divider row for an Epoxy list: it holds an optional background Integer, pushes it
 * into the divider layout through data binding, and supplies the equality Epoxy uses to diff rows.
 * A controller calls addTo. On each bind Epoxy then runs handlePreBind, one of the
 * setDataBindingVariables overloads and handlePostBind, and later unbind. The setter calls
 * onMutation before writing, and both bind hooks compare the current state with what was recorded
 * at add time, so the model must not change once added. equals and hashCode read the same fields
 * in the same way, which keeps the two consistent.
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

public class DividerBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * Optional callbacks. equals and hashCode look only at whether each one is set, never at which
   * instance it is.
   */
  private OnModelBoundListener<DividerBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<DividerBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<DividerBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
  /**
   * May be null. A null value is handed to the layout unchanged, and two null values count as
   * equal when diffing.
   */
  private Integer background;

  public DividerBindingModel() {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 11 is the data binding variable id of "background"
    if (!binding.setVariable(BR.background, background)) {
      throw new IllegalStateException("The attribute background was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no previous divider to compare against, every variable is set in full.
    if (!(previousModel instanceof DividerBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    DividerBindingModel that = (DividerBindingModel) previousModel;

    // Rebinds only on a change: a previous 5 and a current 5 skip the call, while null then 5 sets
    // it.
    if (background != null ? !background.equals(that.background) : that.background != null) {
      binding.setVariable(BR.background, background);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public DividerBindingModel setBackground(Integer background) {
    // onMutation runs before the field changes so Epoxy can check that the edit is still allowed.
    onMutation();
    this.background = background;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so any change the listener makes to this model is caught with the
    // during-bind message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    final String message = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public DividerBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DividerBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller's debug checks after the normal add, which gives the
    // bind hooks a state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public DividerBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.divider;
  }

  @Override
  public String toString() {
    return "DividerBindingModel_{background=" + background
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DividerBindingModel)) return false;
    if (!super.equals(o)) return false;
    DividerBindingModel that = (DividerBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if (background != null ? !background.equals(that.background) : that.background != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    // With no listeners set, the steps above give 28629151 * super.hashCode() plus the background
    // value, with int wraparound. A background of 7 adds 7, and null adds 0.
    result = 31 * result + (background != null ? background.hashCode() : 0);
    return result;
  }
}
