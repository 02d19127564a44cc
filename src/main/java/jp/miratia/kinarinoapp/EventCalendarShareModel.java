/*
 * Passes a title and an event delegate into the event_calendar_share layout, and throws at bind
 * time if either variable is missing from the layout. The fluent title and delegate setters call
 * onMutation before storing. A rebind against a previous instance of this type sets only the
 * variables that differ by equals. equals and hashCode compare both fields the same way, so a new
 * delegate that is not equal to the old one makes the model differ.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import jp.miratia.kinarinoapp.view.event.EventDelegate;

/**
 * Calendar and share buttons of the event body. The title names the tap area the delegate
 * reports, so the header and footer copies of this row are told apart.
 */
public class EventCalendarShareModel extends DataBindingEpoxyModel {
  private String title;
  private EventDelegate delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The title is set first, so a layout without a title variable throws before the delegate is
    // bound.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof EventCalendarShareModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EventCalendarShareModel that = (EventCalendarShareModel) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
    // The delegate is compared with its own equals rather than only by presence, so handing over a
    // different, unequal delegate rebinds it.
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  public EventCalendarShareModel title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public EventCalendarShareModel delegate(EventDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_calendar_share;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventCalendarShareModel) || !super.equals(o)) {
      return false;
    }
    EventCalendarShareModel that = (EventCalendarShareModel) o;
    return (title != null ? title.equals(that.title) : that.title == null) && (delegate != null ? delegate.equals(that.delegate) : that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }
}
