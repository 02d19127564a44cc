/*
 * Binds a single caption string, held in title, into the event_caption_list_element layout as an
 * Epoxy data-binding model. Epoxy calls the one-argument setDataBindingVariables for a full bind,
 * which sets title and throws if the layout lacks it. It calls the two-argument form when it has a
 * previous model, and that form rebinds title only when it changed. Bind, unbind and visibility
 * callbacks pass through dispatch methods that run a listener if one is set and then the base
 * behavior. title and whether each listener is set make up equals and hashCode, which Epoxy uses
 * to diff models and to spot changes made after the model was added.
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

public class EventCaptionListElementModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Caption text passed to the layout's title variable; null is accepted, bound as is, and treated
   * as equal to another null.
   */
  private String title;
  /**
   * The three listener fields count in equals and hashCode only by whether they are null, so
   * swapping one non-null listener for another changes neither.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Forwards to dispatchVisibilityChanged, which goes straight to the base method; no listener
   * receives these percentage and pixel values.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight,
      int totalViewVisibleWidth, DataBindingHolder view) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  /**
   * Routed through dispatchVisibilityStateChanged so a set visibilityStateListener hears the new
   * state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    dispatchVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result from setVariable throws instead of leaving title unbound.
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // instanceof is false for null as well as for other model types, so in both cases there is
    // nothing to diff against and the checking one-argument form binds everything.
    if (!(previousModel instanceof EventCaptionListElementModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    EventCaptionListElementModel that = (EventCaptionListElementModel) previousModel;
    // Only a changed title is rebound, and two nulls count as equal. The return value of setVariable is not
    // checked here, unlike in the full setDataBindingVariables.
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void handlePostBind(Object data, int position) {
    // Epoxy calls this after binding; the cast assumes data is a DataBindingHolder, and any other
    // type throws ClassCastException.
    dispatchBound((DataBindingHolder) data, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding and only validates; nothing is bound here.
    warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first, so the unbound listener is called only after the base class is
    // done with the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * The bound listener runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded is called after any change the listener made.
   */
  public void dispatchBound(DataBindingHolder view, int totalViewAdapterPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, totalViewAdapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", totalViewAdapterPosition);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object,
      int totalViewAdapterPosition) {
    // holder and object are not read; only the position is passed on to the validation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", totalViewAdapterPosition);
  }

  @Override
  public EventCaptionListElementModel id(long id) {
    // Returns this typed as EventCaptionListElementModel so a call can chain straight into
    // setTitle; id(CharSequence) and spanSizeOverride do the same.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventCaptionListElementModel)) {
      return false;
    }
    // super.equals compares the base model state before the fields of this class are checked.
    if (!super.equals(o)) {
      return false;
    }
    EventCaptionListElementModel that = (EventCaptionListElementModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
     return false; 
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
     return false; 
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
     return false; 
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    return true;
  }

  @Override
  public EventCaptionListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller first, and addWithDebugValidation then
    // gives Epoxy the state that later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int    totalViewVisibleHeight, int    totalViewVisibleWidth, DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // The listener hears the state change before the base class handles it.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public int hashCode() {
    // Folds the base hash, a 1 or 0 per listener and title's hash together with factor 31 in int
    // arithmetic, which wraps on overflow. Example with a base hash of 0, only boundListener set
    // and title null: 1, then 31, then 961, then 29791 after the bare multiply, and 923521 at the
    // end.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result;
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }

  @Override
  public EventCaptionListElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public EventCaptionListElementModel setTitle(String title) {
    // onMutation() is called before title is assigned, the same order the other setters keep.
    onMutation();
    // Returns this for chaining; a null title is stored as given.
    this.title = title;
    return this;
  }

  // The event screen sets the caption in this form.
  public EventCaptionListElementModel text(String text) {
    // Has the same effect as setTitle, including the onMutation call, because it only delegates.
    return setTitle(text);
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare a title variable, or the one-argument setDataBindingVariables
    // throws.
    return R.layout.event_caption_list_element;
  }

  @Override
  public String toString() {
    // Field values come first and the base class's toString is appended; the label is kept as
    // written.
    return "EventCaptionListElementBindingModel_{"
        + "title=" + title
        + "}" + super.toString();
  }
}
