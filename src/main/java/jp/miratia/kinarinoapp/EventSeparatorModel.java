package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;

/**
 * Thin line between the event's header and its body; it binds nothing.
 */
public class EventSeparatorModel extends DataBindingEpoxyModel {

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_separator;
  }
}
