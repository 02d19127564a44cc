/*
 * Epoxy data-binding model for a more-button row. The fluent setters fill delegate, key and
 * moreButton, and binding copies them into the layout variables of the same names. A first bind
 * sets every variable and throws if the layout lacks one. A rebind over a model of this class
 * pushes only the values that differ. equals and hashCode follow the same comparison rules, so the
 * delegate counts only by being null or not. Setters belong before the model is added to a
 * controller, because the pre- and post-bind checks reject later changes.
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
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.outfit.OutfitListener;

public class GalroLioItemsMoreButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<GalroLioItemsMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
  private OnModelUnboundListener<GalroLioItemsMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;
  private OnModelVisibilityStateChangedListener<GalroLioItemsMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Compared only by whether it is null, in equals, hashCode and the rebind path. Swapping one
   * non-null delegate for another therefore counts as no change.
   */
  private OutfitListener delegate;
  private String key;
  private MoreButton moreButton;

  public GalroLioItemsMoreButtonBindingModel setDelegate(
      OutfitListener delegate) {
    // Runs before the assignment so Epoxy can flag a change made after the model was added to a
    // controller; the other setters follow the same order.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public GalroLioItemsMoreButtonBindingModel setKey(String key) {
    onMutation();
    this.key = key;
    return this;
  }

  public GalroLioItemsMoreButtonBindingModel setMoreButton(MoreButton moreButton) {
    onMutation();
    this.moreButton = moreButton;
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id, and each check
    // turns that mismatch into an exception naming the attribute.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.key, key)) {
      throw new IllegalStateException("The attribute key was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.moreButton, moreButton)) {
      throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any other previous model, including null, gets the full bind with its checks.
    if (!(previousModel instanceof GalroLioItemsMoreButtonBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GalroLioItemsMoreButtonBindingModel that = (GalroLioItemsMoreButtonBindingModel) previousModel;
    // Example: old and new delegates that are both non-null but different objects leave the bound
    // delegate as it was. Only a switch from null to non-null, or the reverse, rebinds it.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // key and moreButton are compared with equals, and two nulls count as equal. setVariable's
    // result is not checked on this path.
    if ((key != null ? !key.equals(that.key) : that.key != null)) {
      binding.setVariable(BR.key, key);
    }
    if ((moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null)) {
      binding.setVariable(BR.moreButton, moreButton);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener hears of it.
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs before validation, so a listener that calls a setter makes the state check
    // below fail.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Fails if any setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the state checks made in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base class handles the new state.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GalroLioItemsMoreButtonBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GalroLioItemsMoreButtonBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GalroLioItemsMoreButtonBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare delegate, key and moreButton variables, or the full bind throws.
    return R.layout.outfit_detail_items_more_button;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GalroLioItemsMoreButtonBindingModel)) {
      return false;
    }
    // The base model's own fields must match before the fields below are looked at.
    if (!super.equals(o)) {
      return false;
    }
    GalroLioItemsMoreButtonBindingModel that = (GalroLioItemsMoreButtonBindingModel) o;
    // The listeners, like the delegate, count only by presence.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (key != null ? !key.equals(that.key) : that.key != null) {
      return false;
    }
    if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 961 is 31 times 31, so the delegate bit lands two steps after the visibility listener bit.
    // Example: with super.hashCode() = h, no listeners, a delegate set and key and moreButton
    // null, this gives h*31^6 + 31, and the method returns h*31^7 + 961. int overflow wraps
    // silently.
    int result = ((((super.hashCode() * 31 + (onBoundListener != null ? 1 : 0)) * 31
        + (onUnboundListener != null ? 1 : 0)) * 31 + (onVisibilityStateChangedListener != null ? 1 : 0))
        * 961 + (delegate == null ? 0 : 1)) * 31;
    result = (result + (key != null ? key.hashCode() : 0)) * 31;
    return result + (moreButton != null ? moreButton.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Prints the delegate through its own toString, even though equals looks only at whether it is
    // present.
    return "GalroLioItemsMoreButtonBindingModel_{delegate=" + delegate + ", key=" + key + ", moreButton=" + moreButton + "}"
        + super.toString();
  }
}
