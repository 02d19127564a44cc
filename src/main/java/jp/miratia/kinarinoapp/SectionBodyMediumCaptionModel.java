/*
 * Binds one SectionBodyCaptionViewState into the section_body_medium_caption layout as an Epoxy
 * data-binding model. Epoxy uses the one-argument setDataBindingVariables for a full bind, which
 * throws if the layout lacks viewState. It uses the two-argument form when it has a previous
 * model, and that form rebinds viewState only when it changed. Bind, unbind and visibility
 * callbacks go through dispatch methods that run a listener if one is set and then the base
 * behavior. The pre-bind and post-bind hooks check that the model's state still matches what it
 * was when added to a controller.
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
import app.model.content.SectionBodyCaptionViewState;

/**
 * Each setter calls onMutation() before it assigns the field. equals and hashCode both use viewState and
 * whether each listener is set.
 */
public class SectionBodyMediumCaptionModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Compared and hashed through SectionBodyCaptionViewState's own equals and hashCode; null is
   * accepted and two nulls match.
   */
  private SectionBodyCaptionViewState viewState;
  /**
   * The listeners count in equals and hashCode only by whether they are null, so one non-null
   * listener and another look the same.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight,
      int totalViewVisibleWidth, DataBindingHolder view) {
    // Forwards to dispatchVisibilityChanged, which goes straight to the base method with no
    // listener involved.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // Routed through dispatchVisibilityStateChanged so a set visibilityStateListener is told
    // first.
    dispatchVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result from setVariable stops the bind with an exception, so the view is never left without
    // viewState.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // instanceof is false for null as well as for other types, so in both cases the checking full
    // bind runs.
    if (!(previousModel instanceof SectionBodyMediumCaptionModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SectionBodyMediumCaptionModel that = (SectionBodyMediumCaptionModel) previousModel;
    // Rebinds only when viewState differs by equals, and two nulls count as equal. The result of
    // setVariable is not checked here, so a missing variable shows up only through the full bind in the full setDataBindingVariables.
    if ((this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null)) {
      dataBinding.setVariable(BR.viewState, viewState);
    }
  }

  @Override
  public void handlePostBind(Object data, int position) {
    // Epoxy calls this after binding; data must be a DataBindingHolder or the cast throws
    // ClassCastException.
    dispatchBound((DataBindingHolder) data, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding and only validates; no variable is set here.
    warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first, then the unbound listener.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * The bound listener runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded is called after any change the listener made to this
   * model.
   */
  public void dispatchBound(DataBindingHolder view, int totalViewAdapterPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, totalViewAdapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", totalViewAdapterPosition);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object,
      int totalViewAdapterPosition) {
    // holder and object are not read; only the position is passed on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", totalViewAdapterPosition);
  }

  @Override
  public SectionBodyMediumCaptionModel id(long id) {
    // Returns this typed as SectionBodyMediumCaptionModel so setViewState can be chained without a
    // cast.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionBodyMediumCaptionModel)) {
      return false;
    }
    // instanceof above rejects null; super.equals compares the base model state before the fields.
    if (!super.equals(o)) {
      return false;
    }
    SectionBodyMediumCaptionModel that = (SectionBodyMediumCaptionModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
     return false; 
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
     return false; 
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
     return false; 
    }
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    return true;
  }

  @Override
  public SectionBodyMediumCaptionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first, then addWithDebugValidation records what later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public SectionBodyMediumCaptionModel addIds(Number... relatedIds) {
    // All given numbers are combined into this model's id through EpoxyModel.id(Number...).
    super.id(relatedIds);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int    totalViewVisibleHeight, int    totalViewVisibleWidth, DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  @Override
  public int hashCode() {
    // Example with a base hash of 0, only visibilityStateListener set and viewState null: 0, 0, 1,
    // then 31 after the bare multiply, and 961 at the end. int overflow wraps silently.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result;
    _result = 31 * _result + (viewState != null ? viewState.hashCode() : 0);
    return _result;
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // The listener hears the state before the base class handles it.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SectionBodyMediumCaptionModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public SectionBodyMediumCaptionModel setViewState(SectionBodyCaptionViewState viewState) {
    onMutation();
    // A new viewState changes hashCode, which the bind-time validation compares once the model has
    // been added.
    this.viewState = viewState;
    return this;
  }

  public SectionBodyCaptionViewState getViewState() {
    // Returns the stored reference itself; changing that object does not go through onMutation.
    return viewState;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare a viewState variable, or the one-argument setDataBindingVariables
    // throws.
    return R.layout.section_body_medium_caption;
  }

  @Override
  public String toString() {
    // viewState is printed with its own toString, and the base class's toString follows.
    return "SectionBodyMediumCaptionBindingModel_{"
        + "viewState=" + viewState
        + "}" + super.toString();
  }
}
