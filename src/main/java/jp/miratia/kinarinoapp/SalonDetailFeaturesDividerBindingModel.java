/*
 * Backs one Epoxy list item that inflates salon_detail_features_divider and supplies it with a
 * backgroundColor string and a SalonDTO.ColorType through data binding. Values arrive through the
 * two chained setters, addTo places the model in a controller, and each bind runs handlePreBind, a
 * setDataBindingVariables overload and handlePostBind. Both values take part in equals and
 * hashCode by value, while the three listeners count only by presence. Those two methods decide
 * whether Epoxy treats a new model as a change and rebinds the row.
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
import jp.miratia.dto.magazine.SalonDTO;

public class SalonDetailFeaturesDividerBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each listener affects equals and hashCode only through whether it is null.
   */
  private OnModelBoundListener<SalonDetailFeaturesDividerBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<SalonDetailFeaturesDividerBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityStateChangedListener<SalonDetailFeaturesDividerBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable reports false when the layout has no matching variable, and throwing then makes
    // the layout and model disagree loudly on the first full bind.
    if (!dataBinding.setVariable(BR.backgroundColor,this.backgroundColor)) {
      throw new IllegalStateException("The attribute backgroundColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // colorType is passed exactly as set, so a null colorType reaches the layout as null.
    if (!dataBinding.setVariable(BR.colorType,this.colorType)) {
      throw new IllegalStateException("The attribute colorType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // A previous model of a different class, or null, cannot be diffed, so both variables are
    // bound in full.
    if (!(previousModel instanceof SalonDetailFeaturesDividerBindingModel)) {
        setDataBindingVariables(dataBinding);
        return;
      }
      SalonDetailFeaturesDividerBindingModel that = (SalonDetailFeaturesDividerBindingModel) previousModel;
      // backgroundColor is compared by String.equals, so an equal string held in another instance
      // does not cause a rebind; null equals only null.
      if ((this.backgroundColor != null ? !this.backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null)) {
        dataBinding.setVariable(BR.backgroundColor,this.backgroundColor);
      }
        // colorType goes through the same null-aware equals check, and only a differing value is
        // pushed.
        if ((this.colorType != null ? !this.colorType.equals(that.colorType) : that.colorType != null)) {
          dataBinding.setVariable(BR.colorType,this.colorType);
        }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    // The unbound listener runs after the base class has unbound the holder.
    if (this.visibilityStateChangedListener != null) {
        this.visibilityStateChangedListener.onModelUnbound(this, dataBinding);
    }
  }

  private String backgroundColor;

  private SalonDTO.ColorType colorType;

  /**
   * onMutation comes first so the base class can refuse the change when the model is already added
   * to a controller; the setter returns this for chaining.
   */
  public SalonDetailFeaturesDividerBindingModel setBackgroundColor(String value) {
    onMutation();
    this.backgroundColor = value;
    return this;
  }

  public SalonDetailFeaturesDividerBindingModel setColorType(SalonDTO.ColorType value) {
    onMutation();
    this.colorType = value;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    if (boundListener != null) {
        this.boundListener.onModelBound(this, view, position);
    }
    // Runs after the bound listener so a change made by that listener during bind is detected
    // through the hash comparison.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent,
      DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Detects a setter call between addTo and this bind, since the hash would differ from the one
    // recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SalonDetailFeaturesDividerBindingModel)) return false;
    // The base equality, which covers state held by the base class, must pass before the fields
    // here are compared.
    if (!super.equals(o)) return false;
    SalonDetailFeaturesDividerBindingModel that = (SalonDetailFeaturesDividerBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((this.backgroundColor != null ? !this.backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null)) {
      return false;
    }
    if ((this.colorType != null ? !this.colorType.equals(that.colorType) : that.colorType != null)) {
      return false;
    }
    return true;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so the recorded state matches the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public SalonDetailFeaturesDividerBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonDetailFeaturesDividerBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SalonDetailFeaturesDividerBindingModel setIds(Number... value) {
    // The numbers go to the base id(Number...), which derives a single id from all of them.
    super.id(value);
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with both values and all listeners null and base hash h, the six steps give 31^6·h
    // = 887503681·h, with int arithmetic wrapping on overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener == null ? 0 : 1);
    result = 31 * result; // slot without a field, always adds 0
    result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    result = 31 * result + (colorType != null ? colorType.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener hears about the new visibility state before the base class handles it.
    if (visibilityChangedListener != null) {
        this.visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SalonDetailFeaturesDividerBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare backgroundColor and colorType variables, otherwise the full bind
    // throws.
    return R.layout.salon_detail_features_divider;
  }

  @Override
  public String toString() {
    return "SalonDetailFeaturesDividerBindingModel_{"
        + "backgroundColor=" + backgroundColor
        + ", colorType=" + colorType
        + "}"
        + super.toString();
  }
}
