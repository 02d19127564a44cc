/*
 * Shows a space from the space layout, with one input: heightDp, a nullable Float handed to the
 * layout's heightDp variable. The height is set with setHeightDp before the model is added to a
 * controller. addTo records the model, and handlePreBind and handlePostBind check that neither the
 * height nor the set of listeners has changed since. A rebind from an earlier SpaceModel pushes
 * the height only when it differs. Any other previous model leads to a full bind, which throws if
 * the layout lacks the variable.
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

public class SpaceModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SpaceModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<SpaceModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<SpaceModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * The value is boxed so null can be stored and passed on. Comparisons use Float.equals, which
   * compares bit patterns, so 0.0f and -0.0f count as different and NaN equals NaN.
   */
  private Float heightDp;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 66 is the data binding variable id of heightDp
    if(!dataBinding.setVariable(BR.heightDp, heightDp)) {
      // setVariable returns false when the layout has no heightDp variable. Throwing turns that
      // mismatch into an immediate error at the first full bind.
      throw new IllegalStateException("The attribute heightDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another type cannot be compared field by field, so the full bind sets
    // the height.
    if (!(previousModel instanceof SpaceModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    SpaceModel that = (SpaceModel) previousModel;
    // Example: a previous height of 8.0 and a new one of 8.0 leave the binding untouched. Going
    // from 8.0 to 16.0, or from 8.0 to null, calls setVariable with the new value.
    if((this.heightDp != null ? !this.heightDp.equals(that.heightDp) : that.heightDp != null)) {
      dataBinding.setVariable(BR.heightDp, this.heightDp);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener runs after the base class unbind.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the validation, so any change it makes to the model during the bind
    // is detected.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // This detects a setHeightDp or listener change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SpaceModel setHeightDp(Float heightDp) {
    // onMutation runs first, so the base class can refuse the change before the field is
    // overwritten.
    onMutation();
    this.heightDp = heightDp;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpaceModel)) return false;
    if (!super.equals(o)) return false;
    SpaceModel that = (SpaceModel) o;
    // Listeners are equal when both are null or both are set; which listener is set does not
    // matter.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if((heightDp != null ? !heightDp.equals(that.heightDp) : that.heightDp != null)) return false;
    return true;
  }

  /**
   * @param id The new value for the id
   */
  @Override
  public SpaceModel id(long id) {
    // This override only returns SpaceModel so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added before its state is recorded for the bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SpaceModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * @param id The new value for the id
   */
  public SpaceModel setIdNumbers(Number... id) {
    // id is a Number array here, so this resolves to the base id(Number...) overload, which
    // derives one id from all the given numbers.
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // heightDp contributes Float.hashCode, its raw bits as an int. For example, 8.0f adds
    // 1090519040 in the last step, and null adds 0, matching the null handling in equals.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (heightDp != null ? heightDp.hashCode() : 0);
    return result;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener sees the new visibility state before the base class handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SpaceModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The layout inflated here must declare a heightDp variable, or the full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.space;
  }

  @Override
  public String toString() {
    // For example, a height of 8.0 prints as SpaceBindingModel_{heightDp=8.0}, followed directly
    // by the base class text.
    return "SpaceBindingModel_{"
        + "heightDp=" + heightDp
        + "}"
        + super.toString();
  }
}
