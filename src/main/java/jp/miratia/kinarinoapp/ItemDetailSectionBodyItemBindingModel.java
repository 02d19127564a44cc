/*
 * Carries an item DTO, an image-part view state, button text and an ItemDetailView delegate into
 * the item_detail_section_body_item layout, one binding variable each, for a row in an Epoxy list.
 * A full bind sets all four variables and throws if the layout lacks any of them. A rebind over an
 * earlier model of this class sets only what changed. The three value fields are compared with
 * equals, while the delegate is compared like the listeners, by whether it is set, both when
 * rebinding and in equals and hashCode. Setters call onMutation first, and addTo records the state
 * that the pre-bind and post-bind checks test against.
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
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model.cart.ItemImagePartViewState;
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailSectionBodyItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from dispatchBind after each bind; only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener boundListener;

  /**
   * Called from unbind once the superclass has unbound the holder.
   */
  private OnModelUnboundListener unboundListener;

  /**
   * Notified from dispatchVisibilityStateChanged, ahead of the superclass handler.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's dto variable and compared with the DTO's own equals.
   */
  @Nullable
  private MallItemDetailDTO.SectionContent.Body.BodyParts.Item dto;

  @Nullable
  private ItemImagePartViewState itemImagePartViewState;

  @Nullable
  private String buttonText;

  /**
   * Bound to the layout's delegate variable; equality and rebinding look only at whether it is
   * null.
   */
  @Nullable
  private ItemDetailView delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Passed through dispatchVisibilityChanged, which hands the values to the superclass.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  // Variable ids are the generated BR constants of the layout.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout declares no such variable, so a model and layout that
    // disagree throw on the first full bind instead of binding part of the row.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }if (!dataBinding.setVariable(BR.itemImagePartViewState, itemImagePartViewState)) {
      throw new IllegalStateException("The attribute itemImagePartViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }if (!dataBinding.setVariable(BR.buttonText, buttonText)) {
      throw new IllegalStateException("The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A null or foreign previous model gives nothing to compare, so all four variables are set.
    if (!(previousModel instanceof ItemDetailSectionBodyItemBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    ItemDetailSectionBodyItemBindingModel that = (ItemDetailSectionBodyItemBindingModel) previousModel;

    // Null-safe inequality: equal DTOs skip the call, and a change from a DTO to null or back sets
    // it.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      dataBinding.setVariable(BR.dto, dto);
    }
    if ((itemImagePartViewState != null ? !itemImagePartViewState.equals(that.itemImagePartViewState) : that.itemImagePartViewState != null)) {
      dataBinding.setVariable(BR.itemImagePartViewState, itemImagePartViewState);
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      dataBinding.setVariable(BR.buttonText, buttonText);
    }
    // The delegate is set again only when it switches between null and non-null, the same test
    // equals applies to it.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs after the bind, so the bound listener sees the filled view.
    dispatchBind(object, index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs before the bind, so a change made after addTo is reported before it reaches the view.
    warnModelChangedBeforeBind(holder, object, index);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      // The listener runs after super.unbind has finished.
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public ItemDetailSectionBodyItemBindingModel setButtonText(@Nullable String buttonText) {
    // onMutation comes first so Epoxy can check the model may still be changed before the field is
    // written.
    this.onMutation();
    this.buttonText = buttonText;
    return this;
  }

  public ItemDetailSectionBodyItemBindingModel setDelegate(@Nullable ItemDetailView delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public ItemDetailSectionBodyItemBindingModel setDto(
      @Nullable MallItemDetailDTO.SectionContent.Body.BodyParts.Item dto) {
    this.onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemDetailSectionBodyItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSectionBodyItemBindingModel that = (ItemDetailSectionBodyItemBindingModel) o;
    // Listeners and the delegate count only by presence; dto, itemImagePartViewState and
    // buttonText use their own equals.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if ((itemImagePartViewState != null ? !itemImagePartViewState.equals(that.itemImagePartViewState) : that.itemImagePartViewState != null)) {
      return false;
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  public void dispatchBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // The listener runs before the check, so a change it makes to this model is reported with this
    // index.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", index);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model; addWithDebugValidation then records the state that both
    // validate calls compare with.
    addWithDebugValidation(controller);
  }

  public void warnModelChangedBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Compares the current state with the state recorded in addTo.
    validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public ItemDetailSectionBodyItemBindingModel id(long id) {
    // Returns this so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Built in the same order as equals: presence bits for the listeners, hashCode or 0 for each
    // value.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The zero term only multiplies the running total by 31.
    result = 31 * result + 0;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (itemImagePartViewState != null ? itemImagePartViewState.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    // The delegate adds 1 or 0, matching the presence-only test in equals.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public ItemDetailSectionBodyItemBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemDetailSectionBodyItemBindingModel setIds(Number... ids) {
    // Combines several numbers into one id and returns this for chaining.
    super.id(ids);
    return this;
  }

  public ItemDetailSectionBodyItemBindingModel setItemImagePartViewState(
      @Nullable ItemImagePartViewState itemImagePartViewState) {
    // Calls onMutation before writing, like the other setters.
    onMutation();
    this.itemImagePartViewState = itemImagePartViewState;
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraDataY, int extraDataX, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only the superclass is told; no listener is involved for this callback.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraDataY, extraDataX, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears the new state before the superclass handler runs.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ItemDetailSectionBodyItemBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride)
       {
    // Returns this to keep the call chainable.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_section_body_item;
  }

  @Override
  public String toString() {
    // Prints all four bound values, then the superclass description.
    return "ItemDetailSectionBodyItemBindingModel_{"
        + "dto=" + dto
        + ", itemImagePartViewState=" + itemImagePartViewState
        + ", buttonText=" + buttonText
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
