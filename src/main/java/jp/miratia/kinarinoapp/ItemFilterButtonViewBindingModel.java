/*
 * Epoxy data-binding model for an item filter button. setDto and setDelegate fill the two fields
 * that binding pushes into the layout variables dto and delegate. A first bind, or a rebind over a
 * model of another class, sets both and throws if the layout lacks either. A rebind over an
 * instance of this class sets only what changed. The dto is compared with equals and the delegate
 * only by nullness, both when rebinding and in equals and hashCode.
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
import jp.miratia.dto.item.FilterDTO;
import jp.miratia.kinarinoapp.view.items.ItemsView;

public class ItemFilterButtonViewBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemFilterButtonViewBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
  private OnModelUnboundListener<ItemFilterButtonViewBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;
  private OnModelVisibilityStateChangedListener<ItemFilterButtonViewBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Read back through getDto. Equality and the rebind diff depend on FilterDTO.equals.
   */
  private FilterDTO dto;
  private ItemsView delegate;

  public ItemFilterButtonViewBindingModel setDelegate(
      ItemsView delegate) {
    // Lets Epoxy catch a change made after the model was added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public ItemFilterButtonViewBindingModel setDto(FilterDTO filterDTO) {
    onMutation();
    this.dto = filterDTO;
    return this;
  }

  public FilterDTO getDto() {
    return dto;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // dto is checked first, so a layout missing both variables reports dto.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ItemFilterButtonViewBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemFilterButtonViewBindingModel that = (ItemFilterButtonViewBindingModel) previousModel;
    // Two null dtos count as equal and skip the update.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, dto);
    }
    // A different non-null delegate does not rebind, so the layout keeps the earlier one.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // A bound listener that mutates the model makes the check below throw.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Compares the current state with the one recorded when addTo ran.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the pre- and post-bind state checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base class handles the new state.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemFilterButtonViewBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemFilterButtonViewBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemFilterButtonViewBindingModel id(Number... ids) {
    // The varargs ids are passed to the base class, which derives a single id from them.
    super.id(ids);
    return this;
  }

  @Override
  public ItemFilterButtonViewBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare dto and delegate variables, or the full bind throws.
    return R.layout.item_filter_button_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemFilterButtonViewBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemFilterButtonViewBindingModel that = (ItemFilterButtonViewBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    // The delegate check comes last and compares only presence.
    return (delegate == null) == (that.delegate == null);
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() = h, no listeners, a null dto and a delegate set, this is
    // h*31^5, and the method returns h*31^6 + 1. A null delegate drops the +1.
    int result = (((super.hashCode() * 31 + (onBoundListener != null ? 1 : 0)) * 31
        + (onUnboundListener != null ? 1 : 0)) * 31 + (onVisibilityStateChangedListener != null ? 1 : 0))
        * 961;
    return (result + (dto != null ? dto.hashCode() : 0)) * 31 + (delegate == null ? 0 : 1);
  }

  @Override
  public String toString() {
    // super.toString() follows the field list.
    return "ItemFilterButtonViewBindingModel_{dto=" + dto + ", delegate=" + delegate + "}" + super.toString();
  }
}
