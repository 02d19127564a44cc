/*
 * Describes one list row for an Epoxy controller that binds the today_full_width_small layout with
 * two variables, viewState and delegate. The setters record each value through onMutation, and
 * addTo places the model in a controller. Binding then sets both variables outright or, given a
 * previous model of this class, only those that differ. viewState is compared with equals and
 * delegate only by null-ness, and these same rules, together with listener presence, decide equals
 * and hashCode.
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
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.model.mall.TodayFullWidthSmallViewState;

public class TodayFullWidthSmallModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<TodayFullWidthSmallModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodayFullWidthSmallModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<TodayFullWidthSmallModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * State bound to the layout's viewState variable. An equal but distinct object counts as
   * unchanged and is not set again.
   */
  private TodayFullWidthSmallViewState viewState;

  /**
   * Receiver for the layout's delegate variable. Swapping one non-null delegate for another counts
   * as no change anywhere in this class.
   */
  private TodayCallbacks delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full path, used for a first bind or when the previous model is of another class. viewState
    // is set before delegate, and a missing layout variable stops with an exception before
    // delegate is tried.
    if (!binding.setVariable(BR.viewState, this.viewState)) {
      throw new java.lang.IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, this.delegate)) {
      throw new java.lang.IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof TodayFullWidthSmallModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayFullWidthSmallModel that = (TodayFullWidthSmallModel) previousModel;
    // Example: if old and new viewState are both null, the set is skipped; if one is null and the
    // other is set, it is set; if both are set and equal, it is skipped.
    if ((this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null)) {
      binding.setVariable(BR.viewState, this.viewState);
    }
    // True only when exactly one of the two delegates is null.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<TodayFullWidthSmallModel, DataBindingEpoxyModel.DataBindingHolder> listener = unbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  public TodayFullWidthSmallModel setViewState(TodayFullWidthSmallViewState viewState) {
    // Called before the assignment, so a model already in a controller fails here rather than at
    // the bind checks.
    this.onMutation();
    this.viewState = viewState;
    return this;
  }

  public TodayFullWidthSmallModel setDelegate(TodayCallbacks delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Read once into a local so the null check and the call see the same reference.
    OnModelBoundListener<TodayFullWidthSmallModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a state change made inside it is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder mHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodayFullWidthSmallModel)) return false;
    if (!super.equals(o)) return false;
    TodayFullWidthSmallModel that = (TodayFullWidthSmallModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null)) return false;
    if ((this.delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unbindListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    // Example with a parent hash of 0, no listeners, a null viewState and a delegate set:
    // everything up to here stays 0 and the next line gives 1. With the delegate null as well, the
    // result is 0.
    result = 31 * result + ((viewState != null) ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewVisibleHeight, int totalViewVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<TodayFullWidthSmallModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityListener;
    if (listener != null) {
      // The listener is told first, then the parent handles the new state.
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TodayFullWidthSmallModel id(long id) {
    // Returns this class so the id and span calls can be chained before addTo.
    super.id(id);
    return this;
  }

  @Override
  public TodayFullWidthSmallModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodayFullWidthSmallModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TodayFullWidthSmallModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.today_full_width_small;
  }

  @Override
  public String toString() {
    // Each field prints through its own toString, with null printing as the word null, followed by
    // the parent's text.
    return "TodayFullWidthSmallBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model enters the controller first and is then tied to it for the mutation and bind
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
