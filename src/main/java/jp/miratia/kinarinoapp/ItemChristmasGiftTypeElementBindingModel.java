/*
 * Holds a gift type and a pickup gift listener, pushes them into the tile's binding, and guards
 * them against change once the model joins a controller. A full bind sets both variables and
 * throws when the layout lacks one. A partial bind against a model of the same class sets only
 * what differs, comparing the gift type by equals and the listener only by whether it is null.
 * Setters call onMutation before writing, and addTo records the state that both bind hooks check,
 * so all setters must run before the model is added. equals and hashCode use the same comparisons,
 * so Epoxy's diff treats a swapped listener as no change.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import jp.miratia.dto.gift.MallItemsGiftDTO;
import jp.miratia.kinarinoapp.view.gift.pickup.PickupGiftListener;

/**
 * Epoxy model for one gift type tile of the pickup gift list (item_christmas_gift_type_element):
 * binds the gift type and the listener its tap reaches.
 */
public class ItemChristmasGiftTypeElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes giftType_PickupChristmasGiftTypes;

  private PickupGiftListener viewModel_PickupGiftListener;

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // 54 is the variable id of "giftType", 51 that of "viewModel"
    if (!binding.setVariable(54, giftType_PickupChristmasGiftTypes)) {
      // setVariable returns false when the layout declares no variable with that id, so a layout
      // missing giftType fails here on the first bind instead of showing a blank tile.
      throw new IllegalStateException("The attribute giftType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(51, viewModel_PickupGiftListener)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, may have left any values in the binding, so the
    // full bind runs with its checks.
    if (!(previousModel instanceof ItemChristmasGiftTypeElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    final ItemChristmasGiftTypeElementBindingModel that = (ItemChristmasGiftTypeElementBindingModel) previousModel;
    // This is a null-safe inequality: it sets the variable when exactly one side is null, or when
    // both are non-null and not equal. An unchanged gift type skips the set.
    if ((giftType_PickupChristmasGiftTypes != null ? !giftType_PickupChristmasGiftTypes.equals(that.giftType_PickupChristmasGiftTypes) : that.giftType_PickupChristmasGiftTypes != null)) {
      binding.setVariable(54, giftType_PickupChristmasGiftTypes);
    }
    // Only a change between null and non-null resets the listener; replacing one non-null listener
    // with another leaves the earlier one in the binding.
    if ((viewModel_PickupGiftListener == null) != (that.viewModel_PickupGiftListener == null)) {
      binding.setVariable(51, viewModel_PickupGiftListener);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // This throws if a setter ran after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The same check runs after binding, so it catches changes made while the binding ran.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_christmas_gift_type_element;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Without this step, changes made after adding would pass both bind hooks unchecked.
    addWithDebugValidation(controller);
  }

  public ItemChristmasGiftTypeElementBindingModel setGiftType(MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes giftType) {
    // onMutation runs before the write, so a model that is already added is rejected before its
    // state changes.
    onMutation();
    this.giftType_PickupChristmasGiftTypes = giftType;
    return this;
  }

  public ItemChristmasGiftTypeElementBindingModel setDelegate(PickupGiftListener viewModel) {
    onMutation();
    this.viewModel_PickupGiftListener = viewModel;
    return this;
  }

  @Override
  public ItemChristmasGiftTypeElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemChristmasGiftTypeElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    final ItemChristmasGiftTypeElementBindingModel that = (ItemChristmasGiftTypeElementBindingModel) o;
    if ((giftType_PickupChristmasGiftTypes != null ? !giftType_PickupChristmasGiftTypes.equals(that.giftType_PickupChristmasGiftTypes) : that.giftType_PickupChristmasGiftTypes != null)) {
      return false;
    }
    // The listener counts only by presence, so two tiles that differ only in their listener
    // instance are equal.
    return (viewModel_PickupGiftListener == null) == (that.viewModel_PickupGiftListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listener adds 1 or 0, matching equals. Example: super hash h, a null gift type and a
    // listener give (31h + 0)·31 + 1 = 961h + 1.
    result = 31 * result + (giftType_PickupChristmasGiftTypes != null ? giftType_PickupChristmasGiftTypes.hashCode() : 0);
    result = 31 * result + (viewModel_PickupGiftListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemChristmasGiftTypeElementBindingModel_{"
        + "giftType=" + giftType_PickupChristmasGiftTypes
        + ", viewModel=" + viewModel_PickupGiftListener
        + "}" + super.toString();
  }
}
