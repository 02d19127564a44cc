/*
 * Binds the info list into the layout's texts variable, the same variable name the decoratable
 * text and owner comment rows use. The info setter calls onMutation before storing. A rebind from
 * an earlier instance of this type sets the list only when List.equals says it changed, and equals
 * and hashCode use that same comparison.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import java.util.List;
import jp.miratia.dto.core.DecoratableFontWeightTextDTO;

/**
 * The event's detail lines (date, place, fee, ...), bold segments set in bold.
 */
public class EventDetailInfoModel extends DataBindingEpoxyModel {
  private List<DecoratableFontWeightTextDTO> info;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The field is named info but the layout variable is texts, so the error message names texts.
    if (!binding.setVariable(BR.texts, info)) {
      throw new IllegalStateException("The attribute texts was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof EventDetailInfoModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EventDetailInfoModel that = (EventDetailInfoModel) previousModel;
    // Two null lists mean unchanged; any change in elements or order rebinds.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      binding.setVariable(BR.texts, info);
    }
  }

  public EventDetailInfoModel info(List<DecoratableFontWeightTextDTO> info) {
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_detail_info;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventDetailInfoModel) || !super.equals(o)) {
      return false;
    }
    EventDetailInfoModel that = (EventDetailInfoModel) o;
    return info != null ? info.equals(that.info) : that.info == null;
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + (info != null ? info.hashCode() : 0);
  }
}
