/*
 * An Epoxy data-binding model that feeds a NotificationTextLinkDTO and a NotificationLinkHandler
 * into the notification_text_link layout. Each setter calls onMutation before writing its field,
 * which lets Epoxy flag a change made after the model was added to a controller; handlePreBind and
 * handlePostBind then run validateStateHasNotChangedSinceAdded around each bind. When a holder is
 * rebound, the diffing setDataBindingVariables pushes only variables that differ from the previous
 * model's, using the same rules as equals and hashCode: the DTO by equals, the delegate and the
 * three listeners only by whether they are set. Visibility callbacks pass through dispatch methods
 * that call the optional listener before the base class.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.NotificationTextLinkDTO;
import notification.NotificationLinkHandler;

public class NotificationTextLinkModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener<NotificationTextLinkModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<NotificationTextLinkModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<NotificationTextLinkModel, DataBindingHolder> visibilityStateListener;

  /**
   * Compared by equals in equals, hashCode and the diffing bind, so two different instances with
   * equal contents count as the same.
   */
  private NotificationTextLinkDTO notificationTextLinkDTO;

  /**
   * Only whether this is set matters to equals, hashCode and the diffing bind, so swapping one
   * non-null handler for another changes neither equality nor the hash.
   */
  private NotificationLinkHandler delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    // No listener is called for this event; dispatchVisibilityChanged passes the values straight
    // to the base class.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // dispatchVisibilityStateChanged calls the visibility-state listener first and the base class
    // after it.
    dispatchVisibilityStateChanged(visibilityState, object);
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result from setVariable aborts the bind with IllegalStateException, so the layout from getDefaultLayout must
    // accept both variables.
    if (!binding.setVariable(BR.notificationTextLinkDTO, notificationTextLinkDTO)) {
      throw new IllegalStateException("The attribute notificationTextLinkDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Another model class gives nothing to diff against, so both variables go through the full setDataBindingVariables.
    if (!(previousModel instanceof NotificationTextLinkModel)) {
      setDataBindingVariables(binding);
      return;
    }
    NotificationTextLinkModel that = (NotificationTextLinkModel) previousModel;
    // Both null counts as unchanged, so nothing is pushed; null to a DTO, or a DTO to one that is
    // not equal, pushes the new value.
    if (notificationTextLinkDTO != null ? !notificationTextLinkDTO.equals(that.notificationTextLinkDTO) : that.notificationTextLinkDTO != null) {
      binding.setVariable(BR.notificationTextLinkDTO, notificationTextLinkDTO);
    }
    // A reused binding keeps the old handler when both models hold different non-null handlers,
    // because only a change between null and non-null is pushed.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    reportChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first, so the unbound listener sees the holder after the base class has
    // finished with it.
    super.unbind(object);
    OnModelUnboundListener<NotificationTextLinkModel, DataBindingHolder> l = unboundListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
  }


  public NotificationTextLinkModel setDelegate(NotificationLinkHandler delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * This is called by the default implementation of {@link #a(Object, int)}. If you override that then this will not be called.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    // The bound listener, if any, runs before validateStateHasNotChangedSinceAdded, and validateStateHasNotChangedSinceAdded runs even when none is set.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This is called by the default implementation of {@link #handlePreBind(EpoxyViewHolder, Object, int)}. If you override that then this will not be called.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder epoxyHolder,
      DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotificationTextLinkModel)) {
      return false;
    }
    // Base-class state is checked before this class's fields, and a mismatch there ends the
    // comparison early.
    if (!super.equals(o)) {
      return false;
    }
    NotificationTextLinkModel that = (NotificationTextLinkModel) o;
    // Listeners count only by presence, so two models with different non-null listeners of the
    // same kind are still equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (notificationTextLinkDTO != null ? !notificationTextLinkDTO.equals(that.notificationTextLinkDTO) : that.notificationTextLinkDTO != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public NotificationTextLinkModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already added when the debug validation starts.
    addWithDebugValidation(controller);
  }

  @Override
  public NotificationTextLinkModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NotificationTextLinkModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field; int overflow from the repeated multiply by 31 wraps silently,
    // which leaves the hash usable.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot with no hashed value
    result = 31 * result;
    // Example: with no listeners, a null DTO and a non-null delegate, the result is 887503681
    // times the base hash plus 1, wrapped to int.
    result = 31 * result + (notificationTextLinkDTO != null ? notificationTextLinkDTO.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder object) {
    // The field is read once into a local, so the same reference is both null-checked and called.
    OnModelVisibilityStateChangedListener<NotificationTextLinkModel, DataBindingHolder> l = visibilityStateListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NotificationTextLinkModel spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare both notificationTextLinkDTO and delegate, or the full bind throws.
    return R.layout.notification_text_link;
  }

  /**
   * The setter name differs from the field it writes; it still calls onMutation before the
   * assignment.
   */
  public NotificationTextLinkModel setNotificationTextLink(
      NotificationTextLinkDTO notificationTextLinkDTO) {
    onMutation();
    this.notificationTextLinkDTO = notificationTextLinkDTO;
    return this;
  }

  @Override
  public String toString() {
    // The label is a fixed string, not taken from the class name.
    return "NotificationTextLinkBindingModel_{"
        + "notificationTextLinkDTO=" + notificationTextLinkDTO
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
