/*
 * Describes one Epoxy list row for a brand, bound through the pickup_item_brand data-binding
 * layout. It passes a Brand DTO and a PickupItemsListener into the layout variables brand and
 * delegate. Values are set with chaining setters before addTo. Once the model has been added, the
 * checks in handlePreBind and handlePostBind require it to stay unchanged. Rebinding over an
 * earlier model of this class pushes only the brand or delegate that changed, using the same rules
 * as equals and hashCode.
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
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener;

public class PickupItemBrandBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Callback hooks that are invoked only when non-null. Their presence alone affects equality and
   * hashing.
   */
  private OnModelBoundListener<PickupItemBrandBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<PickupItemBrandBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<PickupItemBrandBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;
  /**
   * The brand is compared with its own equals, so its value decides equality, hashing and whether
   * a rebind pushes it.
   */
  private jp.miratia.dto.mall.MallTopDTO.SortableContent.Brands.Brand brand_Brand;
  /**
   * The delegate is compared only by whether it is set.
   */
  private PickupItemsListener delegate_PickupItemsListener;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Throws if the model was edited after addTo recorded its state, with position naming the row
    // being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs first, so the check after it also catches edits made inside the
    // listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout has no brand variable; turning this into an exception makes
    // a mismatched layout fail on the first bind.
    if (!dataBinding.setVariable(BR.brand, brand_Brand)) {
      throw new IllegalStateException("The attribute brand was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate_PickupItemsListener)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A null or foreign previous model leaves nothing to diff, so the full bind runs.
    if (!(previousModel instanceof PickupItemBrandBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PickupItemBrandBindingModel that = (PickupItemBrandBindingModel)previousModel;
    // For example, an old brand A and a new brand B that is not equal to A push B, while null to
    // null pushes nothing.
    if (brand_Brand != null ? !brand_Brand.equals(that.brand_Brand) : that.brand_Brand != null) {
      dataBinding.setVariable(BR.brand, brand_Brand);
    }
    // Swapping one non-null delegate for another does not reach the binding; only a change to or
    // from null is pushed.
    if ((delegate_PickupItemsListener == null) != (that.delegate_PickupItemsListener == null)) {
      dataBinding.setVariable(BR.delegate, delegate_PickupItemsListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public PickupItemBrandBindingModel brand(jp.miratia.dto.mall.MallTopDTO.SortableContent.Brands.Brand brand) {
    // onMutation is called before the assignment so the base model can refuse changes once the
    // model has been added.
    onMutation();
    this.brand_Brand = brand;
    return this;
  }

  public PickupItemBrandBindingModel delegate(PickupItemsListener delegate) {
    onMutation();
    this.delegate_PickupItemsListener = delegate;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The model's own listener hears of the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwards only; there is no per-model listener for this event.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PickupItemBrandBindingModel)) {
      return false;
    }
    // The base model's state must match before this class's fields are checked.
    if (!super.equals(o)) {
      return false;
    }
    PickupItemBrandBindingModel that = (PickupItemBrandBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (brand_Brand != null ? !brand_Brand.equals(that.brand_Brand) : that.brand_Brand != null) {
      return false;
    }
    if ((delegate_PickupItemsListener == null) != (that.delegate_PickupItemsListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field's share is folded in with 31 as the multiplier. For example, with base hash h,
    // brand hash b, no listeners and no delegate, the result is h times 31 to the sixth power,
    // plus 31 times b, wrapping on overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // empty slot for a visibility-changed listener, which this model has not
    result = 31 * result;
    result = 31 * result + (brand_Brand != null ? brand_Brand.hashCode() : 0);
    result = 31 * result + (delegate_PickupItemsListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickupItemBrandBindingModel_{"
        + "brand=" + brand_Brand
        + ", delegate=" + delegate_PickupItemsListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when the caller has not set another one.
    return R.layout.pickup_item_brand;
  }

  @Override
  public PickupItemBrandBindingModel id(long id) {
    // Re-declared only so chained calls keep this model's type.
    super.id(id);
    return this;
  }

  @Override
  public PickupItemBrandBindingModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PickupItemBrandBindingModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Recording the state at add time is what lets the bind-time checks detect later edits.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
