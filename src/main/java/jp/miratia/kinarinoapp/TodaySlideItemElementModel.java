/*
 * Holds the list item for the today_slide_item_element layout, binding a TodaySlideItemViewState
 * and a TodayCallbacks delegate into the layout's viewState and delegate variables. A first bind
 * pushes both and throws if either variable is missing from the layout. A rebind over a previous
 * model of this class pushes viewState when it is no longer equal, and the delegate only when its
 * presence changes. Setters call onMutation, and the hashCode captured in addTo is rechecked
 * around each bind, so changes after adding fail fast.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.model.mall.TodaySlideItemViewState;

public class TodaySlideItemElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<TodaySlideItemElementModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodaySlideItemElementModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<TodaySlideItemElementModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout lacks the variable; throwing here surfaces a
    // layout that no longer matches this model instead of leaving viewState unbound.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel< ? > previousModel) {
    if (!(previousModel instanceof TodaySlideItemElementModel)) {
      setDataBindingVariables(dataBinding);
      // Return before the cast, which would throw for a model of another type.
      return;
    }
    TodaySlideItemElementModel that = (TodaySlideItemElementModel) previousModel;
    // Equal view states skip the call, so a rebind with equal content leaves the binding
    // untouched; a change to or from null pushes the new value.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      dataBinding.setVariable(BR.viewState, viewState);
    }
    // Compared by presence only: a new non-null delegate replacing an old one is not pushed here.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  private TodaySlideItemViewState viewState;

  public TodaySlideItemElementModel viewState(TodaySlideItemViewState viewState) {
    // onMutation before the assignment lets Epoxy reject a change to a model that is already in a
    // controller.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  private TodayCallbacks delegate;

  public TodaySlideItemElementModel delegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the current hashCode as the baseline for the pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Placed after the listener so that a listener which changes the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Fails when hashCode no longer matches the value saved in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public TodaySlideItemElementModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodaySlideItemElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodaySlideItemElementModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodaySlideItemElementModel)) return false;
    if (!super.equals(o)) return false;
    TodaySlideItemElementModel that = (TodaySlideItemElementModel) o;
    // Listeners and delegate are compared by presence and viewState by its equals; hashCode uses
    // the same terms so equal models hash alike.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // For example, base hash h, no listeners, viewState hash v and delegate set: 31^4·h after the
    // listener terms and empty slot, then 31^5·h + v, then 31^6·h + 31·v + 1, wrapping on int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints viewState and delegate with their toString, then the base description.
    return "TodaySlideItemElementBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated when no other one is set on the model.
    return R.layout.today_slide_item_element;
  }
}
