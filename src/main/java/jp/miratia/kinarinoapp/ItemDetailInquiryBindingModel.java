/*
 * Describes an item-detail inquiry row for an Epoxy list whose layout binds two variables: an
 * inquiry link from the item detail and an ItemDetailView delegate. Setters mark a mutation and
 * then store the value. addTo records the model's state, and the pre- and post-bind hooks fail if
 * hashCode has drifted since then. Equality, hashing and partial rebinding treat the two fields
 * differently: the link is compared by equals, while the delegate counts only as present or
 * absent.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailInquiryBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Invoked by bindChecked once the holder is bound.
   */
  private OnModelBoundListener<ItemDetailInquiryBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
  /**
   * Holds an unbound listener, called at the end of unbind.
   */
  private OnModelUnboundListener<ItemDetailInquiryBindingModel, DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;
  /**
   * Holds a visibility-state listener, notified from onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<ItemDetailInquiryBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private MallItemDetailDTO.SectionContent.Link inquiry;

  /**
   * Only whether this is null affects equals, hashCode and partial rebinding; which instance it is
   * does not.
   */
  private ItemDetailView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are set in order, so a layout missing both variables throws for inquiry first;
    // setVariable returns false when the layout declares no such variable.
    if (!binding.setVariable(BR.inquiry, inquiry)) {
      throw new IllegalStateException("The attribute inquiry was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there are no old values to compare against, so every
    // variable is set and checked.
    if (!(previousModel instanceof ItemDetailInquiryBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailInquiryBindingModel that = (ItemDetailInquiryBindingModel) previousModel;
    if ((inquiry != null ? !inquiry.equals(that.inquiry) : that.inquiry != null)) {
      binding.setVariable(BR.inquiry, inquiry);
    }
    // A change from one non-null delegate to another non-null delegate does not re-set the
    // variable; only a switch between null and non-null does.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    bindChecked((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Runs before the view is bound, catching changes made between addTo and binding.
    checkChangedBeforeBind(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (modelBoundListener != null) {
      modelBoundListener.onModelUnbound(this, holder);
    }
  }

  public ItemDetailInquiryBindingModel setDelegate(ItemDetailView delegate) {
    // Calls onMutation first so Epoxy's debug validation can flag a change to a model already
    // added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public void bindChecked(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    // This check runs after the listener, so a change made inside the listener is reported with
    // this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailInquiryBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailInquiryBindingModel that = (ItemDetailInquiryBindingModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if (inquiry != null ? !inquiry.equals(that.inquiry) : that.inquiry != null) {
      return false;
    }
    // Mirrors the rebind rule: two models holding different non-null delegates compare equal, so
    // swapping only the delegate instance does not register as a change.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemDetailInquiryBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the current hashCode; validateStateHasNotChangedSinceAdded later compares against it.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailInquiryBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemDetailInquiryBindingModel withIds(
      Number... ids) {
    // Passes all the numbers to the superclass, which combines them into this model's id.
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    // slot of a listener this model never holds
    result = 31 * result + (0);
    // The inquiry contributes its own hash, while the delegate below adds only 1 or 0, so any
    // non-null delegate adds the same 1 and hashCode stays consistent with equals.
    result = 31 * result + (inquiry != null ? inquiry.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public ItemDetailInquiryBindingModel setInquiry(MallItemDetailDTO.SectionContent.Link inquiry) {
    onMutation();
    this.inquiry = inquiry;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when no other is given; it must declare both the inquiry and delegate
    // variables, or the full bind throws.
    return R.layout.item_detail_inquiry;
  }

  @Override
  public String toString() {
    return "ItemDetailInquiryBindingModel_{"
        + "inquiry=" + inquiry
        + ", delegate=" + delegate
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float totalModelHeight, float currentPosition, int carouselWidth,
      int carouselHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(totalModelHeight, currentPosition, carouselWidth, carouselHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int carouselWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (unbindListener != null) {
      // The listener sees the new state before the superclass processes it.
      unbindListener.onVisibilityStateChanged(this, holder, carouselWidth);
    }
    super.onVisibilityStateChanged(carouselWidth, holder);
  }

  @Override
  public ItemDetailInquiryBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback listener) {
    super.spanSizeOverride(listener);
    return this;
  }
}
