/*
 * Binds a map view state, the event's map data and an event delegate into event_map under the
 * layout names viewState, dto and delegate, and throws at full bind if the layout lacks any of
 * them. The setup listener is stored as the bound listener. handlePreBind checks that the model is
 * unchanged since it was added, the variables are set, and handlePostBind runs the listener and
 * checks again. On a rebind from an earlier instance of this type, each variable is set only when
 * it differs by equals. equals and hashCode compare state, map and delegate by value and the
 * listener only by presence.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import jp.miratia.dto.event.EventDetailDTO;
import jp.miratia.kinarinoapp.view.event.EventDelegate;
import state.EventViewState;

/**
 * The event's place and a small map. A tap opens the map screen through the delegate; the setup
 * listener prepares the embedded map after the row is bound.
 */
public class EventMapModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<EventMapModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private EventViewState.MapState state;
  private EventDetailDTO.Map map;
  private EventDelegate delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The field names differ from the layout names: state goes to viewState and map goes to dto,
    // and the error messages use the layout names.
    if (!binding.setVariable(BR.viewState, state)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.dto, map)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof EventMapModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EventMapModel that = (EventMapModel) previousModel;
    // Each field is compared on its own, so a new map state alone rebinds only viewState and
    // leaves dto and delegate as they are.
    if (state != null ? !state.equals(that.state) : that.state != null) {
      binding.setVariable(BR.viewState, state);
    }
    if (map != null ? !map.equals(that.map) : that.map != null) {
      binding.setVariable(BR.dto, map);
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs after the variables are set, so it sees the bound map data; a setter call
    // inside it fails the second check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Each setter calls onMutation before assigning, so changing a field after the model is added
   * fails the next bind check.
   */
  public EventMapModel state(EventViewState.MapState state) {
    onMutation();
    this.state = state;
    return this;
  }

  public EventMapModel map(EventDetailDTO.Map map) {
    onMutation();
    this.map = map;
    return this;
  }

  public EventMapModel delegate(EventDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  // The bound listener under the name the event list sets it by.
  public EventMapModel setup(OnModelBoundListener<EventMapModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_map;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventMapModel) || !super.equals(o)) {
      return false;
    }
    EventMapModel that = (EventMapModel) o;
    // A new setup listener each build must not make the row differ, so it counts only when set.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    return (state != null ? state.equals(that.state) : that.state == null)
        && (map != null ? map.equals(that.map) : that.map == null)
        && (delegate != null ? delegate.equals(that.delegate) : that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with super hash h, the listener set and state, map and delegate null, r
    // becomes 31h+1, then 961h+31, then 29791h+961, then 923521h+29791.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + (map != null ? map.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }
}
