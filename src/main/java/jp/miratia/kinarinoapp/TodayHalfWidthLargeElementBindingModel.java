/*
 * Backs one Epoxy list item that inflates today_half_width_large_element and binds a
 * TodayHalfWidthLargeViewState and a TodayCallbacks delegate into it. The setters store values
 * behind onMutation, addTo places the model in a controller, and binding runs handlePreBind,
 * setDataBindingVariables and handlePostBind in turn. viewState is compared by value in equals,
 * hashCode and the diffing bind, while the delegate and the three listeners are judged only by
 * whether they are set. A changed viewState therefore rebinds the item, and swapping one non-null
 * delegate for another does not.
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
import app.model.mall.TodayHalfWidthLargeViewState;

public class TodayHalfWidthLargeElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Presence of each listener, not its identity, feeds into equals and hashCode.
   */
  private OnModelBoundListener<TodayHalfWidthLargeElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<TodayHalfWidthLargeElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityStateChangedListener<TodayHalfWidthLargeElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout lacks a viewState variable, and the exception exposes that
    // on the first full bind.
    if (!dataBinding.setVariable(BR.viewState,this.viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate,this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // Without a previous model of this class to diff against, null included, both variables are
    // bound with the missing-variable checks.
    if (!(previousModel instanceof TodayHalfWidthLargeElementBindingModel)) {
        setDataBindingVariables(dataBinding);
        return;
      }
      TodayHalfWidthLargeElementBindingModel that = (TodayHalfWidthLargeElementBindingModel) previousModel;
      // viewState is pushed only when it differs by its own equals, so an equal view state object
      // skips the rebind.
      if ((this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null)) {
        dataBinding.setVariable(BR.viewState,this.viewState);
      }
        // As in equals, only a change between null and non-null pushes the delegate.
        if ((this.delegate == null) != (that.delegate == null)) {
          dataBinding.setVariable(BR.delegate,this.delegate);
        }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    // The base unbind completes before the unbound listener is notified.
    if (this.visibilityStateChangedListener != null) {
        this.visibilityStateChangedListener.onModelUnbound(this, dataBinding);
    }
  }

  private TodayHalfWidthLargeViewState viewState;

  private TodayCallbacks delegate;

  /**
   * onMutation guards the assignment so a model already added to a controller can be rejected;
   * returns this for chaining.
   */
  public TodayHalfWidthLargeElementBindingModel setDelegate(TodayCallbacks value) {
    onMutation();
    this.delegate = value;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    if (boundListener != null) {
        this.boundListener.onModelBound(this, view, position);
    }
    // Checked after the bound listener, so any mutation made during binding, including by that
    // listener, is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent,
      DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Reports setter calls made after addTo but before bind, by comparing against the hash
    // recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodayHalfWidthLargeElementBindingModel)) return false;
    if (!super.equals(o)) return false;
    TodayHalfWidthLargeElementBindingModel that = (TodayHalfWidthLargeElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public TodayHalfWidthLargeElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash and controller that the later bind checks rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public TodayHalfWidthLargeElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public TodayHalfWidthLargeElementBindingModel setIds(Number... value) {
    // All the numbers are handed to the base id(Number...), which combines them into one id.
    super.id(value);
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with only boundListener set and base hash h, the first step gives 31·h + 1 and five
    // more multiplications give 31^6·h + 31^5 = 887503681·h + 28629151, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // slot without a field, always adds 0
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The visibility listener is called before the base class sees the new state.
    if (visibilityChangedListener != null) {
        this.visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TodayHalfWidthLargeElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public TodayHalfWidthLargeElementBindingModel setViewState(TodayHalfWidthLargeViewState value) {
    // onMutation runs before the new view state is stored, keeping the add-time hash check
    // meaningful.
    onMutation();
    this.viewState = value;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare viewState and delegate variables, or the full bind throws.
    return R.layout.today_half_width_large_element;
  }

  @Override
  public String toString() {
    // Prints viewState and delegate, then appends the base class description.
    return "TodayHalfWidthLargeElementBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
