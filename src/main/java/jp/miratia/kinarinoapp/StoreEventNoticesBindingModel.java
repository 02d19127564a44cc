/*
 * Backs an Epoxy list row for the store_event_notices layout and binds a caption string into the
 * layout's caption variable. setCaption and setOnModelBoundListener both go through onMutation
 * before storing, so both belong before addTo. After addTo, the recorded hash is checked before
 * and after binding. On rebinding from a model of the same type, the caption is pushed only when
 * its text differs. equals and hashCode combine the caption text with whether each listener is
 * set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class StoreEventNoticesBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * A bound listener typed to this model. Only its presence counts in equals and hashCode, so
   * swapping one listener for another leaves both unchanged.
   */
  private OnModelBoundListener<StoreEventNoticesBindingModel, DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener onModelUnboundListener;
  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
  private String caption;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A layout without a caption variable makes setVariable return false, which becomes an
    // IllegalStateException on a full bind.
    if (!binding.setVariable(BR.caption, caption)) {
      throw new IllegalStateException("The attribute caption was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this type to compare against, the caption is always set.
    if (!(previousModel instanceof StoreEventNoticesBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    StoreEventNoticesBindingModel that = (StoreEventNoticesBindingModel) previousModel;
    // Null-safe String comparison: equal text, or two nulls, skips the update, while null against
    // text rebinds. The result of setVariable is ignored on this path.
    if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
      binding.setVariable(BR.caption, caption);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public StoreEventNoticesBindingModel setCaption(String caption) {
    // Checked before assignment, so a caption change after the model was added can be rejected
    // while the old caption is still in place.
    onMutation();
    this.caption = caption;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener != null) {
      // The listener receives this model, the holder and the adapter position. The hash check
      // after it catches any change the listener makes.
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
      int position) {
    // Catches changes made between addTo and this bind, when debug validation is on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreEventNoticesBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreEventNoticesBindingModel that = (StoreEventNoticesBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // The caption is compared by content, so equal strings from different sources count as the
    // same model.
    if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
      return false;
    }
    return true;
  }

  @Override
  public StoreEventNoticesBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreEventNoticesBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, since it records the hash that later bind checks compare against.
    addWithDebugValidation(controller);
  }

  public StoreEventNoticesBindingModel setOnModelBoundListener(
      OnModelBoundListener<StoreEventNoticesBindingModel, DataBindingHolder> onModelBoundListener) {
    // Because only the listener's presence feeds hashCode, replacing one non-null listener with
    // another does not alter the hash.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
    if (onModelVisibilityChangedListener != null) {
      // The listener is told before the base class processes the state.
      onModelVisibilityChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, epoxyHolder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // empty hash slot
    result = 31 * result;
    // With base hash h, no listeners and caption c, the result is h*28629151 (31^5) plus
    // c.hashCode(), wrapping on overflow.
    result = 31 * result + (caption != null ? caption.hashCode() : 0);
    return result;
  }

  @Override
  public StoreEventNoticesBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.store_event_notices;
  }

  public String toString() {
    // Prints the caption, followed by the base description.
    return "StoreEventNoticesBindingModel_{"
        + "caption=" + caption
        + "}"
        + super.toString();
  }
}
