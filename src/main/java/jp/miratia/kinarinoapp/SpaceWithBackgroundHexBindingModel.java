/*
 * Builds one Epoxy list item from the space_with_background_hex layout, binding a nullable Float
 * height and a String background into its data binding variables. Callers set an id, either
 * directly or from several numbers through setIds, then set the fields, then add the model to a
 * controller. Epoxy then calls handlePreBind, setDataBindingVariables and handlePostBind in that
 * order. equals, hashCode and the partial rebind all compare heightDp and background by value, so
 * a new model carrying identical values causes no view update.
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
 * Epoxy data binding model that binds the {@code heightDp} and {@code background} layout variables.
 */
public class SpaceWithBackgroundHexBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

  /**
   * Listeners count only by null versus non-null in equals and hashCode, so two different non-null
   * listeners leave models equal.
   */
  private OnModelBoundListener modelBoundListener;

  private OnModelUnboundListener modelUnboundListener;

  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  /**
   * Boxed, so a null height is passed through to the layout as-is. It is compared with
   * Float.equals, which treats NaN as equal to NaN and treats 0.0f and -0.0f as different.
   */
  private Float heightDp;

  /**
   * Compared with String.equals, so two values that differ only in letter case count as a change
   * and trigger a rebind.
   */
  private String background;

  public SpaceWithBackgroundHexBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.space_with_background_hex;
  }

  public SpaceWithBackgroundHexBindingModel setIds(Number... key) {
    // Passes the numbers to the base id(Number...) overload, which combines them into the single
    // id used for diffing, and returns this typed for chaining.
    super.id(key);
    return this;
  }

  @Override
  public SpaceWithBackgroundHexBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceWithBackgroundHexBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // A false return from setVariable means the layout declares no such variable, and that is
    // turned into an exception on the first bind.
    if (!viewDataBinding.setVariable(BR.heightDp, this.heightDp)) {
      throw new IllegalStateException("The attribute heightDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(BR.background, this.background)) {
      throw new IllegalStateException("The attribute background was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Sets only the variables that differ from the previously bound model; binds all of them when
   * the previous model is of another type.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
      EpoxyModel previousModel) {
    // When the recycled view last showed a model of another class, the partial path cannot trust
    // any prior values, so both variables are set.
    if (!(previousModel instanceof SpaceWithBackgroundHexBindingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }

    SpaceWithBackgroundHexBindingModel that = (SpaceWithBackgroundHexBindingModel) previousModel;
    {
      Float __model = this.heightDp;
      Float __existingModel = that.heightDp;
      // Rebinds only on a real difference. For example, a previous height of 8f and a new height
      // of 8f skip the call, while 8f and null rebind.
      if ((__model != null) ? !__model.equals(__existingModel) : __existingModel != null) {
        viewDataBinding.setVariable(BR.heightDp, this.heightDp);
      }
    }
    {
      String __model = this.background;
      String __existingModel = that.background;
      // Same null-safe rule for background: null to null is skipped, and any other mismatch pushes
      // the new string.
      if ((__model != null) ? !__model.equals(__existingModel) : __existingModel != null) {
        viewDataBinding.setVariable(BR.background, this.background);
      }
    }
  }

  public SpaceWithBackgroundHexBindingModel setHeightDp(Float heightDp) {
    // Precedes the assignment so Epoxy can flag a change to a model that has already been added.
    this.onMutation();
    this.heightDp = heightDp;
    return this;
  }

  public SpaceWithBackgroundHexBindingModel setBackground(String background) {
    this.onMutation();
    this.background = background;
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook: notifies the bound listener, then validates that binding did not alter the
    // model.
    this.dispatchModelBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModelViewHolder,
                Object object, int position) {
    // Pre-bind hook: validates that nothing changed since addTo.
    this.rejectChangeBeforeBind(previouslyBoundModelViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public void dispatchModelBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, holder, position);
    }
    // Placed after the listener call, so changes made inside the listener are caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectChangeBeforeBind(
      EpoxyViewHolder previouslyBoundModelViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpaceWithBackgroundHexBindingModel)) return false;
    // The base check covers id and layout, so only models with matching ids go on to the field
    // comparisons.
    if (!super.equals(o)) return false;
    SpaceWithBackgroundHexBindingModel that = (SpaceWithBackgroundHexBindingModel) o;
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) return false;
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    // Same value comparison as the partial rebind, so an equal model never needs a view update.
    if (heightDp != null ? !heightDp.equals(that.heightDp) : that.heightDp != null) {
      return false;
    }
    if (background != null ? !background.equals(that.background) : that.background != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state at add time as the baseline for both validate calls.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    this.dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    this.dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public int hashCode() {
    // Worked example: with base hash h, no listeners, heightDp null and background null, the
    // result is h·31⁶, because every field contributes 0 and only the multiplications remain.
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    // Float.hashCode agrees with Float.equals, so NaN heights hash alike and 0.0f and -0.0f hash
    // differently, keeping equal models hashing equally.
    result = 31 * result + (heightDp != null ? heightDp.hashCode() : 0);
    result = 31 * result + (background != null ? background.hashCode() : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener runs before the base class records the new visibility state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public String toString() {
    // Shows both fields, then the base class's description.
    return "SpaceWithBackgroundHexBindingModel_{"
        + "heightDp=" + heightDp
        + ", background=" + background +
        "}" +
        super.toString();
  }

  @Override
  public SpaceWithBackgroundHexBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Returns this as the subclass for chaining.
    super.spanSizeOverride(callback);
    return this;
  }
}
