/*
 * Binds three variables into the store_event_notices_item layout: a StoreLetterDTO, a
 * StoreLetterListener delegate and a nullable Boolean single-item flag. The model is filled
 * through chained setters and added to a controller with addTo. The adapter then binds it via
 * handlePreBind, a full or diff data-binding pass, and handlePostBind. Equality compares the DTO
 * and flag by value but the delegate and listeners only by whether they are null, and the same
 * rule decides which variables the diff pass rewrites.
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
import jp.miratia.dto.storeletter.StoreLetterDTO;
import jp.miratia.kinarinoapp.view.store.StoreLetterListener;

public class StoreEventNoticesItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<StoreEventNoticesItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;

  private OnModelUnboundListener<StoreEventNoticesItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;

  private OnModelVisibilityStateChangedListener<StoreEventNoticesItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_;

  /**
   * Compared through its own equals and hashCode, so those methods decide whether the row counts
   * as changed and gets rebound.
   */
  private StoreLetterDTO dto;

  /**
   * Compared only by whether it is null: replacing one non-null delegate with another keeps the
   * models equal and the diff bind skips it, so a reused view keeps the delegate from its earlier
   * bind.
   */
  private StoreLetterListener delegate;

  /**
   * Boxed, so null is a third value passed to the layout as is; the exception messages and
   * toString call it isSingleItem.
   */
  private Boolean singleItem;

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
    // Variables are set in order, and the first one the layout lacks throws, leaving the later
    // ones unset for that bind.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The literal 89 is used here and in the diff bind; the two must stay equal.
    if (!binding.setVariable(89, singleItem)) {
      throw new IllegalStateException("The attribute isSingleItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // Null or a model of another class gets the full bind with its existence checks.
    if (!(previouslyBoundModel instanceof StoreEventNoticesItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    StoreEventNoticesItemBindingModel that = (StoreEventNoticesItemBindingModel)previouslyBoundModel;
    // Each variable is compared on its own, so a new DTO with an unchanged flag and delegate
    // rewrites only dto.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, this.dto);
    }
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
    // Boolean.equals treats null and false as different, so moving from null to false rebinds the
    // flag.
    if ((singleItem != null ? !singleItem.equals(that.singleItem) : that.singleItem != null)) {
      binding.setVariable(89, this.singleItem);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    bindModelChecked(view, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view, int position) {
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
    // Checked after the listener, so a listener that changes this model during the bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkNotChangedSinceAdded(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder view,
      int position) {
    // Throws when the current hash no longer matches the one saved by addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreEventNoticesItemBindingModel)) return false;
    if (!super.equals(o)) return false;
    StoreEventNoticesItemBindingModel that = (StoreEventNoticesItemBindingModel) o;
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_ == null) != (that.onModelVisibilityChangedListener_ == null)) {
      return false;
    }
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if ((singleItem != null ? !singleItem.equals(that.singleItem) : that.singleItem != null)) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the hash that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public StoreEventNoticesItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreEventNoticesItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_ != null ? 1 : 0);
    result = 31 * 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    // The DTO term is scaled by 961, the delegate adds 1 or 0, and the flag adds Boolean.hashCode:
    // 1231 for true, 1237 for false, 0 for null; e.g. if the delegate step leaves 10, a true flag
    // gives 10 * 31 + 1231 = 1541.
    result = 31 * result + (singleItem != null ? singleItem.hashCode() : 0);
    return result;
  }

  public StoreEventNoticesItemBindingModel setSingleItem(Boolean isSingleItem) {
    // onMutation comes first, so the base class can reject the change on a model already added
    // before the flag is written.
    onMutation();
    this.singleItem = isSingleItem;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onModelVisibilityChangedListener_ != null) {
      // The listener hears the new state before the base class.
      onModelVisibilityChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public StoreEventNoticesItemBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  public StoreEventNoticesItemBindingModel setDto(StoreLetterDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public StoreEventNoticesItemBindingModel setDelegate(StoreLetterListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.store_event_notices_item;
  }

  @Override
  public String toString() {
    // Prints the delegate through its own toString, even though equality only looks at whether it
    // is set.
    return "StoreEventNoticesItemBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + ", isSingleItem=" + singleItem
        + "}"
        + super.toString();
  }
}
