/*
 * Binds a StoreSnsLinksViewState and a StoreView into the store_info_about layout as an Epoxy
 * model. When Epoxy rebinds a view, the two-argument setDataBindingVariables sets every variable
 * if the previous model was of another type. For a same-type model it sets viewState only when it
 * differs by equals, and delegate only when it switches between null and non-null. Setters call
 * onMutation() before writing. The bind hooks check through validateStateHasNotChangedSinceAdded
 * that the model was not changed after being added.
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
import jp.miratia.kinarinoapp.view.store.StoreView;
import app.store.StoreSnsLinksViewState;

/**
 * Binds viewState and delegate into R.layout.store_info_about.
 */
public class StoreInfoAboutBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Receives the model, holder and position after each bind in notifyChangedDuringBind.
   */
  private OnModelBoundListener changeListener;
  private OnModelUnboundListener boundListener;
  private OnModelVisibilityStateChangedListener visibilityListener;
  /**
   * Compared with equals in the diffing bind and in equals, and its own hashCode feeds this
   * model's hashCode.
   */
  private StoreSnsLinksViewState viewState;

  /**
   * Only whether this is null matters to equals, hashCode and the diffing bind. So swapping one
   * non-null StoreView for another does not push it to the layout.
   */
  private StoreView delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    notifyChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    notifyChangedBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  /**
   * viewState is set before delegate. If setVariable rejects viewState, the method throws before delegate
   * is set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // BR.viewState is the generated id of the layout's viewState variable; setVariable returns
    // false when the layout has no such variable.
    if (!binding.setVariable(BR.viewState, viewState)) {
      // Thrown when setVariable returns false; the message ties this to a layout variable that is missing.
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Reached only after viewState was accepted; delegate gets the same check.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // A model of another type gets a full the full setDataBindingVariables. A same-type model gets only the fields that differ.
    if (!(previouslyBoundModel instanceof StoreInfoAboutBindingModel)) {
      setDataBindingVariables(binding);
      // Returning here keeps the per-field checks below from running after a full set.
      return;
    }
    StoreInfoAboutBindingModel that = (StoreInfoAboutBindingModel) previouslyBoundModel;
    // Example: an old viewState of null and a new non-null one make this true, so the new one is
    // set. Both null make it false and skip the call.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
    // Example: old delegate A and new delegate B are both non-null, so the test is false != false,
    // which is false. Then delegate is not set again.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (boundListener != null) {
      boundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * changeListener runs first, and then the check runs whether or not a listener is set.
   */
  public void notifyChangedDuringBind(DataBindingHolder holder, int position) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void notifyChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * With null, the next full bind passes null to the layout's delegate variable.
   */
  public StoreInfoAboutBindingModel setDelegate(StoreView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreInfoAboutBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreInfoAboutBindingModel that = (StoreInfoAboutBindingModel) o;
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // This mirrors the diffing setDataBindingVariables: viewState is compared by value and delegate by presence. So whatever equals
    // treats as equal, the diffing setDataBindingVariables treats as unchanged.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public StoreInfoAboutBindingModel id(long id) {
    // Returns this as the subclass type so chained calls keep it; id(CharSequence) and
    // spanSizeOverride do the same.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first, and then addWithDebugValidation receives the same
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public StoreInfoAboutBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // Example with listeners and viewState null, delegate set and super.hashCode() equal to h: the
    // steps give 31h, 961h and 29791h, and 961 times that gives 28629151h. The last line makes
    // 887503681h + 1, in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public StoreInfoAboutBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public StoreInfoAboutBindingModel setViewState(StoreSnsLinksViewState viewState) {
    // The diffing setDataBindingVariables compares the new value with equals, so a viewState equal to the old one causes no rebind.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout Epoxy inflates unless another layout is set on the model.
    return R.layout.store_info_about;
  }

  @Override
  public String toString() {
    // Prints viewState and delegate through string concatenation, so a null field shows as null,
    // and then appends the base description.
    return "StoreInfoAboutBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
