/*
 * Epoxy model for one list row whose layout receives a single delegate variable. A controller sets
 * the delegate and an id, then addTo registers the model; from then on, a setter call goes through
 * onMutation, and the checks in handlePreBind and handlePostBind report a model that changed after
 * being added or during its bind. Binding either sets the delegate outright or, when the previous
 * model is of this class, sets it again only if its presence changed. equals and hashCode look
 * only at whether each listener and the delegate are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

/**
 * Error row at the end of the pocket sheet's list; its only bound variable is the sheet as the
 * layout's delegate, whose retry the row's tap calls.
 */
public class CalteFenBottomSheetBottomLoadingErrorViewBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Called after each bind with the row's adapter position, before the post-bind check.
   */
  private OnModelBoundListener<CalteFenBottomSheetBottomLoadingErrorViewBindingModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<CalteFenBottomSheetBottomLoadingErrorViewBindingModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<CalteFenBottomSheetBottomLoadingErrorViewBindingModel, DataBindingHolder> visibilityChangedListener;

  private PocketListItemListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind: setVariable returns false when the layout declares no variable under id 51, and
    // that case throws instead of leaving the row without its delegate.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to compare with, so this falls back to the
    // full bind.
    if (!(previousModel instanceof CalteFenBottomSheetBottomLoadingErrorViewBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CalteFenBottomSheetBottomLoadingErrorViewBindingModel that = (CalteFenBottomSheetBottomLoadingErrorViewBindingModel) previousModel;
    // Only a change between null and non-null rebinds, the same test equals uses, so replacing one
    // non-null delegate with another keeps the one already bound.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public CalteFenBottomSheetBottomLoadingErrorViewBindingModel setDelegate(PocketListItemListener delegate) {
    // onMutation runs before the write so Epoxy can flag a change made after the model was added
    // to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes the model is reported here with
    // this message and the row's position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    // Before binding, the model must still hash as it did when it was added, so a setter called in
    // between trips this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CalteFenBottomSheetBottomLoadingErrorViewBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CalteFenBottomSheetBottomLoadingErrorViewBindingModel that = (CalteFenBottomSheetBottomLoadingErrorViewBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * Like the id overrides below, returns this model's own type so calls can be chained.
   */
  public CalteFenBottomSheetBottomLoadingErrorViewBindingModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CalteFenBottomSheetBottomLoadingErrorViewBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base class adds the model, this step records it for the change checks made at bind
    // time.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public CalteFenBottomSheetBottomLoadingErrorViewBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override

  public CalteFenBottomSheetBottomLoadingErrorViewBindingModel id(Number... modelIds) {
    super.id(modelIds);
    return this;
  }

  @Override
  public int hashCode() {
    // The delegate contributes only whether it is set. Worked example: super hash 0 and no
    // listeners give 1 with a delegate and 0 without one, whatever listener is passed.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant empty slot in the hash
    result = 31 * result;
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener hears the new state before the base class handles it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public CalteFenBottomSheetBottomLoadingErrorViewBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback_) {
    super.spanSizeOverride(spanSizeCallback_);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The row's layout; it must declare a delegate variable, or the full bind throws.
    return R.layout.my_pockets_bottom_sheet_bottom_loading_error_view;
  }

  @Override
  public String toString() {
    return "CalteFenBottomSheetBottomLoadingErrorViewBindingModel_{"
        + "delegate=" + delegate
        + "}"
        + super.toString();
  }
}
