/*
 * Describes one list row for an Epoxy controller that binds the
 * my_pockets_bottom_sheet_loading_view layout and sets no binding variables on it. Its only state
 * beyond the parent's is whether each of three optional listeners is present, and that presence
 * drives equals and hashCode. After addTo places the model in a controller, handlePreBind and
 * handlePostBind check that this state has not changed since the add, and any bound listener runs
 * between the two checks.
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

public class CalteFenBottomSheetLoadingViewModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callback run after each bind. Only whether it is set, not which object it is, counts
   * in equals and hashCode, and the same holds for the two listener fields below.
   */
  private OnModelBoundListener<CalteFenBottomSheetLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<CalteFenBottomSheetLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<CalteFenBottomSheetLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Left empty because the layout takes no variables from this model, and the overload below falls
   * back to it.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    // A previous model of this class has no differing variables to update, so nothing is set. Any
    // other previous model takes the full path, which here also sets nothing.
    if (!(previousModel instanceof CalteFenBottomSheetLoadingViewModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<CalteFenBottomSheetLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> listener = unbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener<CalteFenBottomSheetLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that changes this model's compared state makes the
    // check fail for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder mHolder,
      final int position) {
    // Catches a change made between addTo and binding before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CalteFenBottomSheetLoadingViewModel)) return false;
    if (!super.equals(o)) return false;
    CalteFenBottomSheetLoadingViewModel that = (CalteFenBottomSheetLoadingViewModel) o;
    // Two models holding different listener objects still compare equal when both have one or both
    // have none.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example with a parent hash of 0 and only boundListener set: this line gives 1, the
    // next two give 31 and 961, and the zero slot leaves 29791 to return.
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unbindListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewVisibleHeight, int totalViewVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only passes the values to the parent; unlike the state change below, no listener is notified
    // here.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<CalteFenBottomSheetLoadingViewModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CalteFenBottomSheetLoadingViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CalteFenBottomSheetLoadingViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CalteFenBottomSheetLoadingViewModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CalteFenBottomSheetLoadingViewModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.my_pockets_bottom_sheet_loading_view;
  }

  @Override
  public String toString() {
    return "CalteFenBottomSheetLoadingViewBindingModel_{"
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller, and the next call then ties it to that
    // controller so the bind-time checks have a state to compare with.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
