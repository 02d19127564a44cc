/*
 * Holds what one element of the cart footer carousel shows and pushes it into the
 * cart_order_footer_carousel_item_list_element layout through Android data binding, as an Epoxy
 * model. A caller fills dto, delegate, index and isLoading through chained setters. Each setter
 * calls onMutation first, so Epoxy can object to a change made after the model was added to a
 * controller. On a first bind all four layout variables are written and checked; on a rebind only
 * those that differ from the previous model are written. equals and hashCode use the same rules as
 * that partial rebind, so Epoxy's diffing and the view updates agree on what changed.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public class CartOrderFooterCarouselItemListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The three listener fields count in equals and hashCode only by whether they are null, so
   * swapping one non-null listener for another is not seen as a change.
   */
  private OnModelBoundListener<CartOrderFooterCarouselItemListElementBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<CartOrderFooterCarouselItemListElementBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<CartOrderFooterCarouselItemListElementBindingModel, DataBindingHolder> visibilityStateListener;

  private MallItemDTO dto;

  private CartView delegate;

  /**
   * index and isLoading are boxed, so null is a possible value; it is handed to the layout as is
   * and compared null-safely below.
   */
  private Integer index;

  private Boolean isLoading;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // Goes through notifyVisibilityStateChanged so the visibility listener, when present, runs
    // before the superclass handler.
    notifyVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // unbindHolder runs the superclass unbind first and the unbound listener only after it.
    unbindHolder(object);

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id, so a layout
    // that lacks one of the four variables stops the bind with an exception. The variables are
    // written in order dto, delegate, index, isLoading, so a throw at one leaves the earlier ones
    // already set.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.index, index)) {
      throw new IllegalStateException("The attribute index was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isLoading, isLoading)) {
      throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    // With no previous model of this class, for example on a view last bound by another model
    // type, nothing can be compared and every variable is written in full.
    if (!(previousModel instanceof CartOrderFooterCarouselItemListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CartOrderFooterCarouselItemListElementBindingModel that = (CartOrderFooterCarouselItemListElementBindingModel) previousModel;
    // From here each variable is written only when it differs from the previous model's value;
    // unlike the full overload, setVariable's result is not checked.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, dto);
    }
    // delegate is compared only by null-ness, as in equals. Example: the old model had delegate A
    // and the new one has delegate B, both non-null; (false != false) is false, so nothing is
    // written and the binding keeps A.
    if (((delegate == null) != (that.delegate == null))) {
      binding.setVariable(BR.delegate, delegate);
    }
    if ((index != null ? !index.equals(that.index) : that.index != null)) {
      binding.setVariable(BR.index, index);
    }
    if ((isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null)) {
      binding.setVariable(BR.isLoading, isLoading);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs after the view is bound: first the bound listener, then a check that neither binding
    // nor that listener changed the model.
    notifyBound(holder, position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validatePreBind(viewHolder, holder, position);
  }

  public CartOrderFooterCarouselItemListElementBindingModel setDelegate(CartView delegate) {
    // onMutation comes before the assignment so that Epoxy's validation can reject a change to a
    // model already added to a controller before any state changes.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public CartOrderFooterCarouselItemListElementBindingModel setDto(MallItemDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public CartOrderFooterCarouselItemListElementBindingModel setIndex(Integer index) {
    onMutation();
    this.index = index;
    return this;
  }

  public CartOrderFooterCarouselItemListElementBindingModel setIsLoading(Boolean isLoading) {
    onMutation();
    this.isLoading = isLoading;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless another is set; it must declare dto, delegate, index and isLoading, or
    // setDataBindingVariables throws.
    return R.layout.cart_order_footer_carousel_item_list_element;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the model after adding gives the later validateStateHasNotChangedSinceAdded checks
    // a state to compare against.
    addWithDebugValidation(controller);
  }

  public void unbindHolder(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @SuppressWarnings("unchecked")
  public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The check comes after the listener, so a listener that calls a setter on this model during
    // bind is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validatePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @SuppressWarnings("unchecked")
  public void notifyVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CartOrderFooterCarouselItemListElementBindingModel id(long id) {
    // The id overrides return this class so calls keep chaining into the setters, e.g.
    // id(3).setDto(d).setIndex(0).
    super.id(id);
    return this;
  }

  @Override
  public CartOrderFooterCarouselItemListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CartOrderFooterCarouselItemListElementBindingModel ids(Number... numbers) {
    // All the numbers go to the base id(Number...), which combines them into a single id.
    super.id(numbers);
    return this;
  }

  @Override
  public CartOrderFooterCarouselItemListElementBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CartOrderFooterCarouselItemListElementBindingModel)) return false;
    // The base model's own state must match before any field here is compared.
    if (!super.equals(o)) return false;
    CartOrderFooterCarouselItemListElementBindingModel that = (CartOrderFooterCarouselItemListElementBindingModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if (((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
      return false;
    }
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if (((delegate == null) != (that.delegate == null))) {
      return false;
    }
    if ((index != null ? !index.equals(that.index) : that.index != null)) {
      return false;
    }
    if ((isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same fields and rules as equals, so equal models hash alike. Each step is
    // result*31 plus the field's part. Example with base hash h and only boundListener set: after
    // the three listener steps the result is 31*(31*(31h+1)) = 29791h+961.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    // empty slot, contributes only a factor of 31
    _result = 31 * _result;
    _result = 31 * _result + (dto != null ? dto.hashCode() : 0);
    // delegate adds 1 or 0, never its own hash, matching its presence-only check in equals.
    _result = 31 * _result + ((delegate == null ? 0 : 1));
    _result = 31 * _result + (index != null ? index.hashCode() : 0);
    _result = 31 * _result + (isLoading != null ? isLoading.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // delegate is printed through its own toString, even though equals looks only at whether it is
    // null.
    return "CartOrderFooterCarouselItemListElementBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + ", index=" + index
        + ", isLoading=" + isLoading
        + "}"
        + super.toString();
  }
}
