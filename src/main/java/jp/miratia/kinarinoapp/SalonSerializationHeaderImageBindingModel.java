/*
 * Describes one header-image row that inflates the salon_serialization_header_image layout and
 * binds a single SalonPressSerializationAdditionalInfo object to it. The controller adds the model
 * through addTo. During the bind, handlePreBind and handlePostBind check that the model was not
 * changed since it was added, and one of the setDataBindingVariables overloads writes the
 * variable. Equality, hashing and the diff bind rely on the additionalInfo's own equals and
 * hashCode. The listener fields count only by whether they are set, and the single setter reports
 * each change before storing it.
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
import jp.miratia.dto.press.AdditionalInfo.SalonPressSerializationAdditionalInfo;

public class SalonSerializationHeaderImageBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Nullable. Whether a rebind happens depends on this type's equals, and the hash depends on its
   * hashCode.
   */
  private SalonPressSerializationAdditionalInfo additionalInfo;
  /**
   * Called after each bind if set. Only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener boundListener_Epoxy_internal;
  private OnModelUnboundListener unboundListener_Epoxy_internal;
  private OnModelVisibilityStateChangedListener visibilityChangedListener_Epoxy_internal;

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_serialization_header_image;
  }

  /**
   * Untyped entry point; forwards to the typed overload.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no such variable, which turns that
    // mismatch into an exception on the first full bind.
    if(!dataBinding.setVariable(BR.additionalInfo,additionalInfo)) {
      throw new IllegalStateException("The attribute additionalInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Diff path: when the holder last showed a model of this class, additionalInfo is pushed only
    // if it differs by equals, including a switch between null and non-null. Two equal but
    // distinct objects cause no rebind, so the view keeps the older instance.
    if (previousModel instanceof SalonSerializationHeaderImageBindingModel) {
      SalonSerializationHeaderImageBindingModel that = (SalonSerializationHeaderImageBindingModel) previousModel;
      if (this.additionalInfo != null ? !this.additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
        dataBinding.setVariable(BR.additionalInfo, this.additionalInfo);
      }
      return;
    }
    // Reached when there is no earlier model of this class. It binds the variable and checks that
    // it exists.
    setDataBindingVariables(dataBinding);
  }

  @Override
  public void handlePostBind(final Object object, final int position) {
    bindNotify((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    handleChangeBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  /**
   * bind notification
   * */
  public void bindNotify(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    if (boundListener_Epoxy_internal != null) {
      boundListener_Epoxy_internal.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made by that listener is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * unbind notification
   * */
  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener_Epoxy_internal != null) {
      unboundListener_Epoxy_internal.onModelUnbound(this, object);
    }
  }

  public void handleChangeBeforeBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Runs before any variable is written, so a setter call made after addTo is reported before
    // the image row is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * visibility state changed notification
   * */
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (visibilityChangedListener_Epoxy_internal != null) {
      visibilityChangedListener_Epoxy_internal.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The model's own listener is notified before the base class.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo runs first, then the debug validation is called with the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SalonSerializationHeaderImageBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonSerializationHeaderImageBindingModel that = (SalonSerializationHeaderImageBindingModel) o;
    if ((boundListener_Epoxy_internal == null) != (that.boundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_internal == null) != (that.unboundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((visibilityChangedListener_Epoxy_internal == null) != (that.visibilityChangedListener_Epoxy_internal == null)) {
      return false;
    }
    // A null additionalInfo equals only another null.
    if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_Epoxy_internal != null ? 1 : 0);
    // the hash is shifted once more before the first property
    result = 31 * result;
    result = 31 * result + (additionalInfo != null ? additionalInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Printed through the DTO's own toString, and "null" when unset.
    return "SalonSerializationHeaderImageBindingModel_{" +
        "additionalInfo=" + additionalInfo +
        "}" + super.toString();
  }

  @Override
  public SalonSerializationHeaderImageBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this model's own type so calls can be chained.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SalonSerializationHeaderImageBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonSerializationHeaderImageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SalonSerializationHeaderImageBindingModel withIds(Number... ids) {
    // Passes the whole varargs array to the base id overload.
    super.id(ids);
    return this;
  }

  public SalonSerializationHeaderImageBindingModel additionalInfo(
      SalonPressSerializationAdditionalInfo additionalInfo) {
    // Reported before the assignment so the base class sees every change made through this setter.
    onMutation();
    this.additionalInfo = additionalInfo;
    return this;
  }

}
