/*
 * Describes one Epoxy row that inflates pickup_item_progress_tag and hands a single string,
 * progressTitle, to its data-binding layout. A controller adds it with addTo, and the adapter then
 * calls handlePreBind, a full or diff binding pass, handlePostBind and finally unbind, notifying
 * any bound, unbound or visibility listener along the way. equals and hashCode cover the title and
 * whether each listener is set. They drive both Epoxy's diffing and the checks that the model
 * stays unchanged after it is added.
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

public class PickupItemProgressTagBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners count only by whether they are set, so swapping one non-null listener for another
   * changes neither equals nor hashCode.
   */
  private OnModelBoundListener<PickupItemProgressTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;

  private OnModelUnboundListener<PickupItemProgressTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;

  private OnModelVisibilityStateChangedListener<PickupItemProgressTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_;

  private String progressTitle;

  /**
   * Percentage updates go through handleVisibilityChanged straight to the base class; only state
   * changes ever reach a listener.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    dispatchVisibilityChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable for this id, so a layout
    // without progressTitle fails with this exception at the first full bind.
    if (!binding.setVariable(BR.progressTitle, progressTitle)) {
      throw new IllegalStateException("The attribute progressTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // instanceof is false for null and for every other model class, so a view last bound to a
    // different kind of row gets the full bind.
    if (!(previouslyBoundModel instanceof PickupItemProgressTagBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PickupItemProgressTagBindingModel that = (PickupItemProgressTagBindingModel)previouslyBoundModel;
    // Only a changed title is pushed: old "Sale" and new "Sale" skip the call, while old null and
    // new "Sale" rebind. The result of setVariable is not checked on this path.
    if ((progressTitle != null ? !progressTitle.equals(that.progressTitle) : that.progressTitle != null)) {
      binding.setVariable(BR.progressTitle, this.progressTitle);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    bindModelChecked(view, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view, int position) {
    // Runs before binding and throws if the model's hash differs from the one recorded in addTo,
    // which catches a setter called after the model was added.
    checkNotChangedSinceAdded(holder, view, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    super.unbind(view);
    if (onModelUnboundListener_ != null) {
      onModelUnboundListener_.onModelUnbound(this, view);
    }
  }

  public void bindModelChecked(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    if (onModelBoundListener_ != null) {
      onModelBoundListener_.onModelBound(this, view, position);
    }
    // The check comes after the listener, so a listener that mutates this model during the bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkNotChangedSinceAdded(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PickupItemProgressTagBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PickupItemProgressTagBindingModel)) return false;
    if (!super.equals(o)) return false;
    PickupItemProgressTagBindingModel that = (PickupItemProgressTagBindingModel) o;
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_ == null) != (that.onModelVisibilityChangedListener_ == null)) {
      return false;
    }
    if ((progressTitle != null ? !progressTitle.equals(that.progressTitle) : that.progressTitle != null)) {
      return false;
    }
    return true;
  }

  @Override
  public PickupItemProgressTagBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hash after adding it, giving the pre-bind and post-bind checks a value
    // to compare against.
    addWithDebugValidation(controller);
  }

  public PickupItemProgressTagBindingModel ids(Number... ids) {
    super.id(ids);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_ != null ? 1 : 0);
    // The title term is scaled by 31 twice: with a base hash of 2 and no listeners the steps give
    // 62, 1922 and 59582, then 59582 * 961 = 57258302 plus the title's hash, 0 for null; larger
    // values wrap around in int.
    result = 31 * 31 * result + (progressTitle != null ? progressTitle.hashCode() : 0);
    return result;
  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onModelVisibilityChangedListener_ != null) {
      onModelVisibilityChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public String getProgressTitle() {
    return progressTitle;
  }

  public PickupItemProgressTagBindingModel setProgressTitle(String progressTitle) {
    // onMutation runs before the write, so the base class can reject a change to a model already
    // added to a controller while the old title is still in place.
    onMutation();
    this.progressTitle = progressTitle;
    return this;
  }

  @Override
  public PickupItemProgressTagBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when no other is set; it must declare progressTitle or the full bind throws.
    return R.layout.pickup_item_progress_tag;
  }

  @Override
  public String toString() {
    return "PickupItemProgressTagBindingModel_{"
        + "progressTitle=" + progressTitle + "}"
        + super.toString();
  }
}
