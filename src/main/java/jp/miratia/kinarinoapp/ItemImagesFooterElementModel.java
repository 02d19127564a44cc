/*
 * Describes the footer row of an image list as an Epoxy data-binding model that hands a view state
 * and a listener to the item_images_footer_element layout. Both values are set through chained
 * setters before addTo. After that, the debug checks in handlePreBind and handlePostBind expect
 * them to stay as recorded. A full bind sets both layout variables and throws if the layout lacks
 * either one. A diff bind against the previous model sets viewState when it differs by equals, and
 * sets delegate only when it switches between null and non-null. equals and hashCode follow the
 * same rules, so the delegate and the listeners matter only by presence.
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
import jp.miratia.kinarinoapp.view.item.images.ItemImagesListener;
import app.viewstate.item.ItemImagesFooterElementViewState;

public class ItemImagesFooterElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional Epoxy callbacks. Only whether each one is null takes part in equals and hashCode.
   */
  private OnModelBoundListener<ItemImagesFooterElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<ItemImagesFooterElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ItemImagesFooterElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Display state for the footer, compared with its own equals when diffing, comparing and
   * hashing. Its equals therefore decides when the row is bound again.
   */
  private ItemImagesFooterElementViewState viewState;

  /**
   * Handler passed to the layout's delegate variable. Everywhere in this class, only whether it is
   * null is compared.
   */
  private ItemImagesListener delegate;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Catches a setter call made between addTo and binding, by comparing against the state
    // recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemImagesFooterElementModel id(long id) {
    // The id overloads forward to Epoxy and return this typed as this class, so chaining can
    // continue.
    super.id(id);
    return this;
  }

  @Override
  public ItemImagesFooterElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemImagesFooterElementModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ItemImagesFooterElementModel viewState(ItemImagesFooterElementViewState viewState) {
    // Marks the mutation before the write, so a model that a controller already holds cannot be
    // changed unnoticed.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public ItemImagesFooterElementModel delegate(ItemImagesListener delegate) {
    // Guarded the same way, because the delegate's presence feeds equals and hashCode.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state right after adding, giving the bind-time checks their baseline.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // viewState is set first. If the layout lacks it, the exception fires before delegate is
    // touched.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to compare against, so both
    // variables are set.
    if (!(previousModel instanceof ItemImagesFooterElementModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemImagesFooterElementModel that = (ItemImagesFooterElementModel) previousModel;
    // For example, a previous viewState equal to the new one skips this call, while null to
    // non-null or any unequal pair sets it.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
    // Only a change in nullness sets the delegate. Null to a handler sets it, but one non-null
    // handler to another sets nothing.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Base unbind first, then the optional listener.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_images_footer_element;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // The bound listener runs before validation, so any change it makes to the model is reported
    // here.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base class processes the new visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemImagesFooterElementModel)) {
      return false;
    }
    // The base class compares its own fields, such as the id, before this class adds listener
    // presence, viewState and delegate presence.
    if (!super.equals(o)) {
      return false;
    }
    ItemImagesFooterElementModel that = (ItemImagesFooterElementModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    // The delegate counts as equal whenever both sides are null or both are non-null.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example: base hash 0, no listeners, viewState null and delegate set gives 0, 0, 0, then 0,
    // then 31 * 0 + 1 = 1. Int overflow just wraps.
    _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // 961 = 31 * 31: one always-empty slot is folded in here.
    _result = 961 * _result + (viewState != null ? viewState.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints viewState and delegate inside braces, then appends the base class's string.
    return "ItemImagesFooterElementBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public ItemImagesFooterElementModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this so the subclass-typed chain continues.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
