/*
 * Describes one Epoxy list row drawn from the press_footer_content_slider_item_list_element
 * data-binding layout. The row is fed a PressListener delegate and a
 * PressSliderItemsListElementViewState. Callers chain the setters and id methods, then add the
 * model to an EpoxyController, after which it must not change. On bind, one of the
 * setDataBindingVariables overloads writes either every variable or only those that differ from
 * the previously bound model. equals and hashCode use the same per-field tests as that diff, so
 * controller diffing and partial rebinding agree on what counts as a change.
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
import jp.miratia.kinarinoapp.view.press.PressListener;
import jp.miratia.kinarinoapp.viewstate.press.PressSliderItemsListElementViewState;

public class PressFooterContentSliderItemListElement extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Bound, unbound and visibility listeners are called in the hooks below only when non-null;
   * equals and hashCode look only at whether each is set.
   */
  private OnModelBoundListener onModelBoundListener_EpoxyGeneratedModel;

  private OnModelUnboundListener onModelUnboundListener_EpoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Compared only by nullness everywhere, so swapping one non-null listener for another counts as
   * no change and is not written to the binding.
   */
  private PressListener delegate;

  private PressSliderItemsListElementViewState viewState;

  @Override
  public PressFooterContentSliderItemListElement id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressFooterContentSliderItemListElement id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Builds one id from several numbers through the base id(Number...) overload.
   */
  public PressFooterContentSliderItemListElement ids(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PressFooterContentSliderItemListElement spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state when it is added, which the validate calls
    // in handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable for that BR id, so a layout
    // lacking delegate or viewState fails on the first full bind rather than showing an unbound
    // row.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every variable
    // is written.
    if (!(previousModel instanceof PressFooterContentSliderItemListElement)) {
      setDataBindingVariables(binding);
      return;
    }
    PressFooterContentSliderItemListElement that = (PressFooterContentSliderItemListElement) previousModel;
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Both null means unchanged, exactly one null means changed, otherwise viewState.equals
    // decides.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource id
    return R.layout.press_footer_content_slider_item_list_element;
  }

  public PressFooterContentSliderItemListElement setDelegate(PressListener delegate) {
    // onMutation comes before the write so Epoxy can check the model is not altered after being
    // added to a controller.
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public PressFooterContentSliderItemListElement setViewState(
      PressSliderItemsListElementViewState viewState) {
    this.onMutation();
    this.viewState = viewState;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener event = onModelVisibilityChangedListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * The listener is told only after the base unbind has run.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener event = onModelUnboundListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onModelUnbound(this, holder);
    }
  }

  /**
   * The bound listener fires before the check, so a setter called from it or during the bind makes
   * the check throw with this position.
   */
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener event = onModelBoundListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches setters called between addTo and the bind; nothing is written to the view here.
   */
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "PressFooterContentSliderItemListElementBindingModel_{"
        + "delegate=" + delegate
        + ", viewState=" + viewState
        + "}"
        + super.toString();
  }

  /**
   * Checks identity, class and base state first, then each field with the test the diffing bind
   * uses.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressFooterContentSliderItemListElement)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressFooterContentSliderItemListElement that = (PressFooterContentSliderItemListElement) o;
    if ((onModelBoundListener_EpoxyGeneratedModel == null) != (that.onModelBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_EpoxyGeneratedModel == null) != (that.onModelUnboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example with base hash h, no listeners, a non-null delegate and a null viewState: h*31^3
    // after the listener terms, h*31^4 after the empty slot, h*31^5 + 1 after delegate, and h*31^6
    // + 31 at the end, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // Empty slot; contributes only a factor of 31.
    _result = 31 * _result;
    _result = 31 * _result + (delegate != null ? 1 : 0);
    _result = 31 * _result + (viewState != null ? viewState.hashCode() : 0);
    return _result;
  }
}
