/*
 * Renders a SerializationDTO as a header row through Epoxy data binding into the
 * serialization_header layout, where it is bound to the variable named dto. Callers set the DTO
 * with setSerialization, add the model to an EpoxyController, and Epoxy binds it later. The first
 * bind pushes the DTO; a rebind against an earlier model of this class pushes it only if it
 * changed by equals. equals and hashCode use the DTO plus whether each listener is set, so list
 * diffing sees a new DTO as a changed header. Bind hooks check the model was not altered after
 * being added, so the setter calls onMutation first.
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
import jp.miratia.dto.serialization.SerializationDTO;

public class SerializationHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners fire only when set; equality and hashing see only whether each is null.
   */
  private OnModelBoundListener<SerializationHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<SerializationHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<SerializationHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * Bound to the layout variable dto.
   */
  private SerializationDTO serialization;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Fails on first bind when the layout has no dto variable, rather than showing an empty
    // header.
    if (!binding.setVariable(BR.dto, serialization)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Another model class offers no baseline, so the full set is done.
    if (!(previousModel instanceof SerializationHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    SerializationHeaderBindingModel_ that = (SerializationHeaderBindingModel_) previousModel;
    // Pushes the DTO when exactly one side is null or both differ by equals. Example: the old and
    // new DTO are equal, so the binding is left as is.
    if ((serialization == null) != (that.serialization == null)) {
      binding.setVariable(BR.dto, serialization);
    } else if (serialization != null && !(serialization.equals(that.serialization))) {
      binding.setVariable(BR.dto, serialization);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public SerializationHeaderBindingModel_ setSerialization(SerializationDTO serialization) {
    // Must run before the write so a change after adding to a controller is reported.
    onMutation();
    this.serialization = serialization;
    return this;
  }

  @Override
  public String toString() {
    return "SerializationHeaderBindingModel_{dto=" + serialization
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int positionInList) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, positionInList);
    }
    // Runs after the bound listener so a listener that mutates the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", positionInList);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a dto variable or the first bind throws.
    return R.layout.serialization_header;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    String message = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time that both bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public SerializationHeaderBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SerializationHeaderBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SerializationHeaderBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SerializationHeaderBindingModel_)) {
      return false;
    }
    // Base fields such as id must match before the DTO is compared.
    if (!super.equals(o)) {
      return false;
    }
    SerializationHeaderBindingModel_ that = (SerializationHeaderBindingModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    // Null-safe: two null DTOs are equal.
    if (serialization != null ? !serialization.equals(that.serialization) : that.serialization != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0, consistent with equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // Example: base hash 2 with no listeners gives 62, 1922, then 59582, so the result is 961 ×
    // 59582 = 57258302 plus the DTO hash.
    result = 31 * 31 * result + (serialization != null ? serialization.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      // The listener is told before the base handler runs.
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SerializationHeaderBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
