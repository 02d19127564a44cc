/*
 * Backs one element of a horizontally scrolling item image list, holding two view-state objects, a
 * listener and an image size, and writing them into the matching data-binding variables of its
 * layout. The builder setters record each value after onMutation. equals and hashCode describe the
 * model's state: value equality for the view states and size, and presence alone for the delegate
 * and the three lifecycle listeners. A bind with no usable previous model writes all four
 * variables, throwing on any the layout lacks. A bind against an earlier model of this class
 * writes only the variables whose comparison shows a change.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model.cart.ItemImagePartViewState;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState;

public class HorizontalScrollItemImageListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<HorizontalScrollItemImageListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HorizontalScrollItemImageListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HorizontalScrollItemImageListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Element state bound to elementViewState; compared with its own equals, so that type decides
   * what counts as a change.
   */
  private ItemLinearListElementViewState elementViewState;

  private ItemImagePartViewState itemImagePartViewState;

  /**
   * Listener handed to the layout; only its presence takes part in equality and partial rebinding.
   */
  private MallItemListener delegate;

  /**
   * Boxed so null can mean no size; Float.equals compares bit patterns, so 0.0f and -0.0f differ
   * while two NaN values match.
   */
  private Float imageSizeDp;

  public HorizontalScrollItemImageListElementBindingModel() {
    super();
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The four variables are written in a fixed order and the first one missing from the layout
    // throws, leaving the later ones unset.
    if (!binding.setVariable(BR.elementViewState, elementViewState)) {
      throw new IllegalStateException("The attribute elementViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.itemImagePartViewState, itemImagePartViewState)) {
      throw new IllegalStateException("The attribute itemImagePartViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.imageSizeDp, imageSizeDp)) {
      throw new IllegalStateException("The attribute imageSizeDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Any other previous model type falls back to writing all four variables through the full
    // path.
    if (!(previousModel instanceof HorizontalScrollItemImageListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    HorizontalScrollItemImageListElementBindingModel that = (HorizontalScrollItemImageListElementBindingModel) previousModel;
    // Each field is tested on its own, so changing only elementViewState rewrites that variable
    // alone.
    if ((elementViewState != null ? !elementViewState.equals(that.elementViewState) : that.elementViewState != null)) {
      binding.setVariable(BR.elementViewState, elementViewState);
    }
    if ((itemImagePartViewState != null ? !itemImagePartViewState.equals(that.itemImagePartViewState) : that.itemImagePartViewState != null)) {
      binding.setVariable(BR.itemImagePartViewState, itemImagePartViewState);
    }
    // Only a switch between null and non-null rewrites the delegate; replacing one listener with
    // another leaves the old one in the binding on this path.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Example: 48f then 48f skips the write, 48f then 64f writes, and null then 48f writes.
    if ((imageSizeDp != null ? !imageSizeDp.equals(that.imageSizeDp) : that.imageSizeDp != null)) {
      binding.setVariable(BR.imageSizeDp, imageSizeDp);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, holder);
  }

  @SuppressWarnings("unchecked")
  public HorizontalScrollItemImageListElementBindingModel delegate(MallItemListener delegate) {
    // Refused before the field moves if the model is already locked.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener sees the model before the check, so any change it makes is reported
    // there.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo; the state recorded here is what handlePreBind and handlePostBind
    // validate against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof HorizontalScrollItemImageListElementBindingModel)) {
      return false;
    }

    // The superclass decides first, so models that differ in its own state are unequal whatever
    // their fields hold.
    if (!super.equals(o)) {
      return false;
    }
    HorizontalScrollItemImageListElementBindingModel that = (HorizontalScrollItemImageListElementBindingModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((elementViewState != null ? !elementViewState.equals(that.elementViewState) : that.elementViewState != null)) {
      return false;
    }
    if ((itemImagePartViewState != null ? !itemImagePartViewState.equals(that.itemImagePartViewState) : that.itemImagePartViewState != null)) {
      return false;
    }
    // Two models with different non-null delegates pass this test, matching how the partial rebind
    // treats the delegate.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if ((imageSizeDp != null ? !imageSizeDp.equals(that.imageSizeDp) : that.imageSizeDp != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // All listeners null and super hash h give 31^5·h plus elementViewState's hash, and the three
    // remaining fields then each add one more times-31 step.
    result = 31 * 31 * result + (elementViewState != null ? elementViewState.hashCode() : 0);
    result = 31 * result + (itemImagePartViewState != null ? itemImagePartViewState.hashCode() : 0);
    // The delegate contributes only 0 or 1, so equal models with different delegates still share a
    // hash.
    result = 31 * result + (delegate == null ? 0 : 1);
    result = 31 * result + (imageSizeDp != null ? imageSizeDp.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HorizontalScrollItemImageListElementBindingModel_{"
        + "elementViewState=" + elementViewState
        + ", itemImagePartViewState=" + itemImagePartViewState
        + ", delegate=" + delegate
        + ", imageSizeDp=" + imageSizeDp
        + "}"
        + super.toString();
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    // This layout must declare all four variables used above.
    return R.layout.horizontal_scroll_item_image_list_element;
  }

  @Override
  public HorizontalScrollItemImageListElementBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public HorizontalScrollItemImageListElementBindingModel elementViewState(
      ItemLinearListElementViewState elementViewState) {
    // Setters return this so a caller can chain elementViewState, itemImagePartViewState, delegate
    // and imageSizeDp in any order.
    onMutation();
    this.elementViewState = elementViewState;
    return this;
  }

  public HorizontalScrollItemImageListElementBindingModel itemImagePartViewState(
      ItemImagePartViewState itemImagePartViewState) {
    onMutation();
    this.itemImagePartViewState = itemImagePartViewState;
    return this;
  }

  public HorizontalScrollItemImageListElementBindingModel imageSizeDp(Float imageSizeDp) {
    // A null size is stored as is and written to the binding like any other value.
    onMutation();
    this.imageSizeDp = imageSizeDp;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public HorizontalScrollItemImageListElementBindingModel id(@Nullable CharSequence key) {
    // Returns this so the id can be set inside the same chain.
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public HorizontalScrollItemImageListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }
}
