/*
 * Epoxy list model that binds a ConstellationDTO, a ConstellationClickListener and a nullable
 * Boolean selection flag into the horoscope_setting_icon data-binding layout. A controller builds
 * it with the chained setters and then adds it with addTo. After that, the model's hashCode is
 * checked before and after each bind, so its fields must not change while it sits in a controller.
 * On a rebind, the two-argument setDataBindingVariables compares against the previous model and
 * pushes only what differs. The one-argument form sets all three variables and fails fast when the
 * layout lacks one.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.view.util.ConstellationClickListener;
import jp.miratia.dto.core.ConstellationDTO;

public class HoroscopeSettingIconBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * The three listener fields are read by handlePostBind, unbind and onVisibilityStateChanged. In
   * equals and hashCode they count only as set or not set, so swapping one non-null listener for
   * another changes neither.
   */
  private OnModelBoundListener<HoroscopeSettingIconBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<HoroscopeSettingIconBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<HoroscopeSettingIconBindingModel, DataBindingHolder> visibilityListener;
  private ConstellationDTO dto;
  private ConstellationClickListener delegate;
  /**
   * Boxed so it can be null. Null is passed to the layout as is and hashes to 0, while true and
   * false hash to 1231 and 1237.
   */
  private Boolean isSelected;

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // setVariable returns false when the layout declares no variable with that id. A layout and
    // model that disagree therefore fail on the first full bind, checked in the order dto,
    // delegate, isSelected.
    if(!viewDataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(BR.isSelected, isSelected)) {
      throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
    // A previous model of any other class, or null, forces a full bind of all three variables with
    // the layout check.
    if(!(previousModel instanceof HoroscopeSettingIconBindingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    HoroscopeSettingIconBindingModel that = (HoroscopeSettingIconBindingModel) previousModel;
    // Only fields that differ from the previous model are pushed, and setVariable's result is not
    // checked on this path.
    if((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      viewDataBinding.setVariable(BR.dto, dto);
    }
    // delegate is compared only by null-ness, so a different non-null delegate is not pushed on
    // this path.
    if(((delegate == null) != (that.delegate == null))) {
      viewDataBinding.setVariable(BR.delegate, delegate);
    }
    // Example: previous false and new true pushes true, while null to null pushes nothing.
    if((isSelected != null ? !isSelected.equals(that.isSelected) : that.isSelected != null)) {
      viewDataBinding.setVariable(BR.isSelected, isSelected);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller. addWithDebugValidation then records the
    // state that the later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HoroscopeSettingIconBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HoroscopeSettingIconBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public HoroscopeSettingIconBindingModel setDelegate(
      ConstellationClickListener delegate) {
    // onMutation runs before the field is written, so Epoxy can report a change made after the
    // model was added.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public HoroscopeSettingIconBindingModel setDto(ConstellationDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change to hashed state made during binding, including
    // one made by that listener, is reported with this message and position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof HoroscopeSettingIconBindingModel)) {
      return false;
    }
    // super.equals covers the base model state such as the id. The listener checks after it only
    // compare whether each listener is set.
    if(!super.equals(o)) {
      return false;
    }
    HoroscopeSettingIconBindingModel that = (HoroscopeSettingIconBindingModel) o;
    if(((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if(((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if(((visibilityListener == null) != (that.visibilityListener == null))) {
      return false;
    }
    if((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if(((delegate == null) != (that.delegate == null))) {
      return false;
    }
    if((isSelected != null ? !isSelected.equals(that.isSelected) : that.isSelected != null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Catches a change made between addTo and this bind by comparing against the state recorded at
    // add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public HoroscopeSettingIconBindingModel setIds(Number... ids) {
    // Hands the numbers to the base id(Number...) overload, which folds them into one id, and
    // returns this typed model for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one field's share, using the same null tests and order
    // as equals, so equal models hash equally. Example: with only isSelected set to true, the last
    // step adds 1231 to 31 times the rest.
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unboundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result; // empty slot, always 0
    result = 31 * result + ((dto != null) ? dto.hashCode() : 0);
    result = 31 * result + ((delegate != null ? 1 : 0));
    result = 31 * result + (isSelected != null ? isSelected.hashCode() : 0);
    return result;
  }

  public HoroscopeSettingIconBindingModel setSelected(Boolean isSelected) {
    onMutation();
    this.isSelected = isSelected;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Only forwards to the base class; no listener here sees the raw visibility percentages.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare dto, delegate and isSelected variables, or the full bind throws.
    return R.layout.horoscope_setting_icon;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if(visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HoroscopeSettingIconBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public String toString() {
    // Listeners are left out; only the three bound fields and the base description appear.
    return "HoroscopeSettingIconBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + ", isSelected=" + isSelected
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The listener is called only after the base unbind has run.
    super.unbind(holder);
    if(unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
}
