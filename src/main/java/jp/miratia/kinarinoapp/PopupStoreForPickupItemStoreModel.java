/*
 * Epoxy list model that binds one nullable title into the popup_store_for_pickup_item_store
 * layout. Unlike the other models, it offers public setters for its bound and unbound listeners,
 * and these go through onMutation just as the title setter does. Setters run before addTo, which
 * records the hashCode. The pre-bind and post-bind hooks then fail if that hash has changed.
 * Binding pushes title either in full or only when it differs from the model previously shown in
 * the view. Because listener presence feeds equals and hashCode, setting a listener changes how
 * this model diffs.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PopupStoreForPickupItemStoreModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PopupStoreForPickupItemStoreModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PopupStoreForPickupItemStoreModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PopupStoreForPickupItemStoreModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Bound to BR.title. It may be null.
   */
  private String title;

  public PopupStoreForPickupItemStoreModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no title variable; that case is raised as
    // an IllegalStateException.
    if (!dataBinding.setVariable(BR.title,
        title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // The previous model is of another type, so nothing can be compared and a full bind is done.
    if (!(previousModel instanceof PopupStoreForPickupItemStoreModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PopupStoreForPickupItemStoreModel that = (PopupStoreForPickupItemStoreModel) previousModel;
    // title is pushed only when it changed by value. Previous "A" with new "A" does nothing, and
    // previous null with new "A" sets "A".
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      // The data binding is released by the base class before the listener is called with the
      // holder.
      super.unbind(holder);
      if (unboundListener != null) {
          unboundListener.onModelUnbound(this, holder);
      }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Compares the current hashCode with the one taken in addTo and throws on mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      // Called with this model, the holder and the adapter position after the variables have been
      // bound.
      boundListener.onModelBound(this, object, position);
    }
    // Placed after the listener, so a listener that changes the model also fails the check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.popup_store_for_pickup_item_store;
  }

  @Override
  public PopupStoreForPickupItemStoreModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopupStoreForPickupItemStoreModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode that the bind hooks check against.
    addWithDebugValidation(controller);
  }

  public PopupStoreForPickupItemStoreModel ids(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopupStoreForPickupItemStoreModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Registers a listener that is called after this model is bound.
   */
  public PopupStoreForPickupItemStoreModel setBoundListener(
      @Nullable OnModelBoundListener<PopupStoreForPickupItemStoreModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    // Setting a listener counts as a mutation, because hashCode includes whether a listener is
    // present. Going from null to a listener changes the hash, so this must happen before addTo.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  /**
   * Registers a listener that is called when this model is unbound.
   */
  public PopupStoreForPickupItemStoreModel setUnboundListener(
      @Nullable OnModelUnboundListener<PopupStoreForPickupItemStoreModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    // Same rule as the bound listener. Passing null removes the callback and also changes equals
    // and hashCode.
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  public PopupStoreForPickupItemStoreModel title(@Nullable String title) {
    // onMutation refuses the change once the model has been added to a controller.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
            object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
      // The listener is notified before the base class handles the state change.
      if (visibilityStateChangedListener != null) {
          visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
      }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "PopupStoreForPickupItemStoreBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PopupStoreForPickupItemStoreModel)) return false;
    if (!super.equals(o)) return false;
    PopupStoreForPickupItemStoreModel that = (PopupStoreForPickupItemStoreModel) o;
    // Presence-only comparison: two models that each hold different listener objects still compare
    // equal here.
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    // title compares null-safely; two null titles are equal.
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result;
    // A null title adds 0. With everything else equal, the hash differs from a non-null title
    // whenever that title's own hash is non-zero.
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }
}
