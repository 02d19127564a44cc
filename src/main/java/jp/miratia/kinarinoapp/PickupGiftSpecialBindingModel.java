/*
 * Describes one title-only row, built with Epoxy on the pickup_gift_special data binding layout. A
 * controller sets the title, and optionally a bound listener, then registers the model with addTo.
 * On bind the title is pushed into the layout's binding, in full or only when it differs from the
 * previous model's, with staleness checks before and after. equals and hashCode use the title's
 * content and only the presence of each listener.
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

public class PickupGiftSpecialBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Set through setBoundListener and called from dispatchBound after each bind. equals and
   * hashCode only check whether it is set.
   */
  private OnModelBoundListener boundListener;

  private OnModelUnboundListener unboundListener;

  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's title variable. A null title is accepted and compared null-safely.
   */
  private String title_String;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    handleVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Full bind that sets title unconditionally. The diffing setDataBindingVariables falls back to it when the previous model is
   * another type.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // 194 is the data binding variable id of "title"
    if (!binding.setVariable(BR.title, title_String)) {
      {
        {
          // setVariable returns false when the layout has no title variable, so such a mismatch
          // fails on the first full bind.
          throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
  }

  /**
   * Partial bind for a view that last showed a model of this type: title is set only when it
   * differs from previousModel's, and setVariable's return value is ignored. Example: old "Sale"
   * and new "Sale" sets nothing; old "Sale" and new null sets title to null.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof PickupGiftSpecialBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    final PickupGiftSpecialBindingModel that = (PickupGiftSpecialBindingModel) previousModel;
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      {
        {
          binding.setVariable(BR.title, title_String);
        }
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after the view is bound. The cast relies on the holder being this model type's
    // DataBindingHolder.
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding, so a change made after addTo is reported with the
    // between-added-and-bound message.
    checkChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  /**
   * The unbound listener runs only after super.unbind has finished.
   */
  @Override
  public void unbind(DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * validateStateHasNotChangedSinceAdded gets the during-bind message after the bound listener, so anything the listener does falls
   * before it.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.pickup_gift_special;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state against this controller for the later
    // bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PickupGiftSpecialBindingModel)) {
      return false;
    }
    // super.equals compares the base model's fields, such as id and layout, before the title and
    // listeners.
    if (!super.equals(o)) {
      return false;
    }
    final PickupGiftSpecialBindingModel that = (PickupGiftSpecialBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      return false;
    }
    return true;
  }

  @Override
  public PickupGiftSpecialBindingModel id(long id) {
    // Re-returns this as this class, so the chain can continue with setTitle.
    super.id(id);
    return this;
  }

  @Override
  public PickupGiftSpecialBindingModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public PickupGiftSpecialBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals: each listener adds 1 or 0, and title adds its String hash after a factor of
    // 961, which is 31 times 31. Example: with super.hashCode() of 1, no listeners and title "a"
    // (hash 97), the result is 961 * 29791 + 97 = 28629248.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 961 * result + (title_String != null ? title_String.hashCode() : 0);
    return result;
  }

  /**
   * onMutation() runs before the assignment, while the old title is still in place.
   */
  public PickupGiftSpecialBindingModel setTitle(String getter) {
    {
      {
        onMutation();
        this.title_String = getter;
        return this;
      }
    }
  }

  @Override
  public String toString() {
    return "PickupGiftSpecialBindingModel_{"
        + "title=" + title_String
        + "}" + super.toString();
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Only forwards to the base class. No listener is involved in this callback.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The listener is notified before super.onVisibilityStateChanged is called.
   */
  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PickupGiftSpecialBindingModel setIds(Number... ids) {
    // All the numbers go to the base id(Number...), which combines them into one id.
    super.id(ids);
    return this;
  }

  public PickupGiftSpecialBindingModel setBoundListener(OnModelBoundListener<PickupGiftSpecialBindingModel, DataBindingHolder> listener) {
    // A listener set or cleared here changes equals and hashCode, because both count whether
    // boundListener is set.
    onMutation();
    this.boundListener=listener;
    return this;
  }
}
