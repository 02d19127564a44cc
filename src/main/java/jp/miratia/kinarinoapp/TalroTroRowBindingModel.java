/*
 * Backs an Epoxy list row for the brand_choice_row layout and binds an element and a delegate
 * listener into two layout variables. setElement and setDelegate go through onMutation, so both
 * belong before addTo. After addTo, the hash recorded at add time is checked before and after
 * binding. The element is compared by its own equals, while the delegate counts only as set or not
 * set. This rule holds in equals, in hashCode and when rebinding from a previous model of the same
 * type. getElement hands the stored element back to callers.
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
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;

public class TalroTroRowBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener onModelBoundListener;
  private OnModelUnboundListener onModelUnboundListener;
  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
  /**
   * Compared by equals in equals, hashCode and partial rebinding.
   */
  private RenveLiaElement element;
  /**
   * Compared only by whether it is null, never by which listener it is.
   */
  private RenveLiaListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The element is checked first, so if both variables are missing from the layout, the
    // exception names element.
    if (!binding.setVariable(BR.element, element)) {
      throw new IllegalStateException("The attribute element was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type leaves nothing to compare, so both variables are set in
    // full.
    if (!(previousModel instanceof TalroTroRowBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TalroTroRowBindingModel that = (TalroTroRowBindingModel) previousModel;
    // Null-safe: two nulls or two equal elements skip the update. The result of setVariable is not
    // checked on this path.
    if (element != null ? !element.equals(that.element) : that.element != null) {
      binding.setVariable(BR.element, element);
    }
    // Only a change between null and non-null reaches the binding. A different non-null delegate
    // alone does not replace the one already bound.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public TalroTroRowBindingModel setDelegate(RenveLiaListener delegate) {
    // Validation happens before the field changes, so a rejected change leaves the old delegate in
    // place.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public TalroTroRowBindingModel setElement(RenveLiaElement element) {
    // Same ordering as setDelegate: the change is checked before the element is stored.
    onMutation();
    this.element = element;
    return this;
  }

  public RenveLiaElement getElement() {
    // Plain read with no mutation check, so it may be called at any time.
    return element;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TalroTroRowBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TalroTroRowBindingModel that = (TalroTroRowBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (element != null ? !element.equals(that.element) : that.element != null) {
      return false;
    }
    // Two models with different non-null delegates still count as equal here.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    // Running after the listener lets this check catch a listener that mutates the model during
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that handlePreBind and handlePostBind compare against, so it must come
    // after super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public TalroTroRowBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // empty hash slot
    result = 31 * result;
    // With base hash h, no listeners, element hash e and a delegate set, the result is h*887503681
    // (31^6) + e*31 + 1, wrapping on overflow.
    result = 31 * result + (element != null ? element.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public TalroTroRowBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
    // The listener is told before the base class handles the new visibility state.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, epoxyHolder);
  }

  @Override
  public TalroTroRowBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.brand_choice_row;
  }

  public String toString() {
    // Prints both fields through their own toString, then the base description.
    return "TalroTroRowBindingModel_{"
        + "element=" + element
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
