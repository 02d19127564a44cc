/*
 * Binds one event list item into the event_header layout's item variable and carries an optional
 * bound and unbound listener. Epoxy calls handlePreBind, then the variables are set, then
 * handlePostBind runs the bound listener and checks again that the model was not mutated. unbind
 * calls the superclass first and then the unbound listener. The item setter and both listener
 * setters call onMutation, so changing any of them after the model is added is caught at bind.
 * equals and hashCode compare the item by value and the listeners only by whether they are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import jp.miratia.dto.event.EventListItemDTO;

/**
 * Header of the event screen: the event's image, title, term and area. The labels are added to
 * the label container by the bound listener and removed by the unbound one.
 */
public class EventHeaderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<EventHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<EventHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private EventListItemDTO item;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof EventHeaderModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EventHeaderModel that = (EventHeaderModel) previousModel;
    // The item is rebound only when it differs by equals from the previous model's item; both null
    // counts as equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(BR.item, item);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs before the check, so a listener that calls a setter fails the bind with
    // the during-bind message.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Setting a listener counts as a mutation too. Because equals looks only at presence, swapping
   * one non-null listener for another leaves the model equal.
   */
  public EventHeaderModel onBind(OnModelBoundListener<EventHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  public EventHeaderModel onUnbind(OnModelUnboundListener<EventHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  public EventHeaderModel item(EventListItemDTO item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventHeaderModel) || !super.equals(o)) {
      return false;
    }
    EventHeaderModel that = (EventHeaderModel) o;
    // Listeners count only by whether they are set.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    return item != null ? item.equals(that.item) : that.item == null;
  }

  @Override
  public int hashCode() {
    // Worked example: with super hash h, both listeners set and a null item, r becomes 31h+1, then
    // 961h+32, then 29791h+992.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }
}
