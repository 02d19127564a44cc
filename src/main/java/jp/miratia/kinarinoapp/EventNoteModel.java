package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;

/**
 * Fixed note under the event's owner comment; it binds nothing.
 */
public class EventNoteModel extends DataBindingEpoxyModel {

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_note;
  }
}
