/*
 * Shows the outfit_detail_items layout as an Epoxy data-binding model that passes no variables of
 * its own, so both setDataBindingVariables methods leave the binding as it is. Its diffable state
 * is the base model state plus whether each of three listeners is set, and setBoundListener is the
 * only setter here that changes that state. Bind, unbind and visibility callbacks go through
 * dispatch methods that run a listener if one is set and then the base behavior. The pre-bind and
 * post-bind hooks check that the model has not changed since it was added to a controller.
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

public class GalroLioItemsModel_ extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Listeners count in equals and hashCode only by whether they are null, not by identity.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight,
      int totalViewVisibleWidth, DataBindingHolder view) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    dispatchVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // With nothing bound, a same-type previous model needs no work. Another type falls back to the full setDataBindingVariables,
    // which does nothing.
    if (!(previousModel instanceof GalroLioItemsModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
  }

  @Override
  public void handlePostBind(Object data, int position) {
    // Epoxy calls this after binding; data must be a DataBindingHolder or the cast throws
    // ClassCastException.
    dispatchBound((DataBindingHolder) data, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the unbound listener is called.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * The bound listener runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded is called after any change the listener made, for
   * example setting another listener.
   */
  public void dispatchBound(DataBindingHolder view, int totalViewAdapterPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, totalViewAdapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", totalViewAdapterPosition);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object,
      int totalViewAdapterPosition) {
    // holder and object are not read; only the position is passed to the validation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", totalViewAdapterPosition);
  }

  @Override
  public GalroLioItemsModel_ id(long id) {
    // Returns this typed as GalroLioItemsModel_ so calls can chain; the other id and
    // spanSizeOverride overrides do the same.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GalroLioItemsModel_)) {
      return false;
    }
    // instanceof above also rejects null; super.equals then compares the base model state.
    if (!super.equals(o)) {
      return false;
    }
    GalroLioItemsModel_ that = (GalroLioItemsModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
     return false; 
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
     return false; 
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
     return false; 
    }
    return true;
  }

  @Override
  public GalroLioItemsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first, then addWithDebugValidation records what later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Example with a base hash of 0 and all three listeners set: 1, 32, 993, then 30783 after the
    // bare multiply. With none set, the result stays at 0. int overflow wraps silently.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result;
    return _result;
  }

  public GalroLioItemsModel_ addIds(Number... relatedIds) {
    // All given numbers are combined into this model's id through EpoxyModel.id(Number...).
    super.id(relatedIds);
    return this;
  }

  /**
   * Setting or clearing this listener changes equals and hashCode, because both check whether
   * boundListener is null. onMutation() is called before the assignment.
   */
  public GalroLioItemsModel_ setBoundListener(
      OnModelBoundListener listener) {
    onMutation();
    // dispatchBound uses the new listener on the next bind.
    this.boundListener = listener;
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int    totalViewVisibleHeight, int    totalViewVisibleWidth, DataBindingHolder view) {
    // Goes straight to the base method; no listener receives these values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // The listener runs before the base class handles the state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public GalroLioItemsModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Nothing from this model is set on this layout's binding.
    return R.layout.outfit_detail_items;
  }

  @Override
  public String toString() {
    // Prints empty braces because there are no fields, followed by the base class's toString.
    return "GalroLioItemsBindingModel_{"
        + "}" + super.toString();
  }
}
