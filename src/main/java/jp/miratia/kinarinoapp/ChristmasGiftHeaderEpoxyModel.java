/*
 * Epoxy data-binding model that puts one ChristmasGiftDTO.Header into its layout's header variable
 * and passes bind, unbind and visibility-state events to optional listeners. The setter calls
 * onMutation before it stores the value. Both bind hooks then check that state has not changed
 * since the model was added to a controller, so the header must be set before adding. Equality and
 * hash code cover the header plus whether each listener is present, and Epoxy compares these when
 * it diffs models.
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

public class ChristmasGiftHeaderEpoxyModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The only bound data. It may be null, and every comparison below treats null as equal to null.
   */
  private jp.miratia.dto.gift.ChristmasGiftDTO.Header header;

  private OnModelBoundListener<ChristmasGiftHeaderEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChristmasGiftHeaderEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChristmasGiftHeaderEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityListener_epoxyGeneratedModel;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id. A layout and
    // model that disagree therefore fail loudly at bind time instead of showing an empty header.
    if (!binding.setVariable(BR.header, header)) {
      throw new IllegalStateException("The attribute header was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type, or none (instanceof is false for null), gives nothing to
    // diff against, so everything is bound afresh.
    if (!(previousModel instanceof ChristmasGiftHeaderEpoxyModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ChristmasGiftHeaderEpoxyModel that = (ChristmasGiftHeaderEpoxyModel) previousModel;
    // Rebinds only when the header changed. Null to null, or two equal headers, leave the binding
    // as it was; a previous null followed by a non-null header does set it.
    if (this.header != null ? !this.header.equals(that.header) : that.header != null) {
      binding.setVariable(BR.header, this.header);
    }
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener gets the holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      // The listener runs before the check below, so the check catches a listener that changes
      // this model.
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public ChristmasGiftHeaderEpoxyModel setHeader(
      final jp.miratia.dto.gift.ChristmasGiftDTO.Header header) {
    // Must come before the assignment so the base class can refuse a change to a model that is
    // already added.
    this.onMutation();
    this.header = header;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChristmasGiftHeaderEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChristmasGiftHeaderEpoxyModel that = (ChristmasGiftHeaderEpoxyModel) o;
    // Listeners are compared by presence only, matching the 1 or 0 used in hashCode. Two models
    // with different listener instances and equal headers therefore count as equal.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityListener_epoxyGeneratedModel == null) != (that.onVisibilityListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (header != null ? !header.equals(that.header) : that.header != null) {
      return false;
    }
    return true;
  }


  @Override
  public ChristmasGiftHeaderEpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  @Override
  public ChristmasGiftHeaderEpoxyModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }
  
  /**
   * The base class combines several numbers into a single id for this model.
   */
  public ChristmasGiftHeaderEpoxyModel setIds(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }
  
  @Override
  public int hashCode() {
    // Uses the same fields as equals, in a fixed order. With no listeners and a null header, every
    // step adds 0, so the result is super.hashCode() times 31 to the fifth power.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    // an empty slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (header != null ? header.hashCode() : 0);
    return result;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told before the base class handles the new state.
    if (onVisibilityListener_epoxyGeneratedModel != null) {
      onVisibilityListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }
  
  @Override
  public ChristmasGiftHeaderEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }
  
  @Override
  protected int getDefaultLayout() {
    // This layout's binding must declare the header variable that setDataBindingVariables sets.
    return R.layout.christmas_gift_header_view;
  }
  
  @Override
  public String toString() {
    return "ChristmasGiftHeaderViewBindingModel_{"
        + "header=" + header
        + "}"
        + super.toString();
  }
}
