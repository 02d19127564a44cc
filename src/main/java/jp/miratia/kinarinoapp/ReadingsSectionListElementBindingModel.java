/*
 * Backs an Epoxy list row for the readings_section_list_element layout and binds one section
 * object into the layout's section variable. setSection goes through onMutation, so it belongs
 * before the model is added with addTo. After that, the hash recorded at add time is checked
 * before and after binding. When a row is rebound from an earlier model of the same type, the
 * section is pushed to the binding only if it differs by equals. equals and hashCode combine the
 * section's own equality with whether each listener is set.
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
import jp.miratia.dto.readings.ReadingsDTO;

public class ReadingsSectionListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Listener slots compared by presence only in equals and hashCode.
   */
  private OnModelBoundListener onModelBoundListener;
  private OnModelUnboundListener onModelUnboundListener;
  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
  /**
   * The section shown by the row. Null is allowed and is handed to the binding as is.
   */
  private ReadingsDTO.ReadingDTO.Section section;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable. A full bind therefore
    // turns a layout and model mismatch into an immediate IllegalStateException.
    if (!binding.setVariable(BR.section, section)) {
      throw new IllegalStateException("The attribute section was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type gives no values to compare against, so every variable is
    // set.
    if (!(previousModel instanceof ReadingsSectionListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ReadingsSectionListElementBindingModel that = (ReadingsSectionListElementBindingModel) previousModel;
    // Null-safe comparison: two nulls count as equal and skip the update, while null against a
    // value, or two unequal values, rebind. The result of setVariable is not checked here, so the
    // missing-variable error only comes from a full bind.
    if (section != null ? !section.equals(that.section) : that.section != null) {
      binding.setVariable(BR.section, section);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base class finishes its unbind work before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    // The check comes after the listener, so a listener that mutates the model is caught with the
    // 'during the bind call' message when debug validation is on.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
      int position) {
    // Compares against the hash recorded in addTo, catching changes made between adding and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReadingsSectionListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReadingsSectionListElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReadingsSectionListElementBindingModel that = (ReadingsSectionListElementBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // Unlike the listeners, the section is compared by its own equals. A new but equal section
    // object therefore leaves the model unchanged.
    if (section != null ? !section.equals(that.section) : that.section != null) {
      return false;
    }
    return true;
  }

  @Override
  public ReadingsSectionListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash used by the pre-bind and post-bind checks, so it must run after the model
    // has been added.
    addWithDebugValidation(controller);
  }

  @Override
  public ReadingsSectionListElementBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // empty hash slot
    result = 31 * result;
    // With base hash h, no listeners and a null section, the result is h*28629151 (31^5). A
    // non-null section adds its own hash code, and ints wrap on overflow.
    result = 31 * result + (section != null ? section.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, epoxyHolder);
  }

  public ReadingsSectionListElementBindingModel setSection(ReadingsDTO.ReadingDTO.Section section) {
    // onMutation runs before the field changes, so the library can reject the change while the old
    // value is still in place if the model is already part of a built list.
    onMutation();
    this.section = section;
    return this;
  }

  @Override
  public ReadingsSectionListElementBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.readings_section_list_element;
  }

  /**
   * Prints the section through its own toString, followed by the base description.
   */
  public String toString() {
    return "ReadingsSectionListElementBindingModel_{"
        + "section=" + section
        + "}"
        + super.toString();
  }
}
