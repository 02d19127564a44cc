/*
 * Describes one Epoxy list row that inflates section_body_small_caption and binds a single
 * SectionBodyCaptionViewState into the layout's viewState variable. setViewState calls onMutation
 * before storing. addTo adds the row to a controller and records its state, and the bind hooks
 * check that nothing changed after that. When the view last showed another model of this class,
 * the variable is set again only if the new state differs by equals. equals and hashCode use
 * viewState by value and use the three listeners only by whether they are null.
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
import app.model.content.SectionBodyCaptionViewState;

public class SectionBodySmallCaptionBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<SectionBodySmallCaptionBindingModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<SectionBodySmallCaptionBindingModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<SectionBodySmallCaptionBindingModel, DataBindingHolder> visibilityChangedListener;

  /**
   * The only bound value; it may be null and is compared with equals.
   */
  private SectionBodyCaptionViewState viewState;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout lacks a viewState variable, and that is turned
    // into an IllegalStateException.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With a previous model of another type or null there is no diff, so the full bind runs.
    if (!(previousModel instanceof SectionBodySmallCaptionBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SectionBodySmallCaptionBindingModel that = (SectionBodySmallCaptionBindingModel) previousModel;
    // Null-safe comparison: both null skips the rebind; one null, or unequal values, sets the
    // variable again.
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      binding.setVariable(BR.viewState, viewState);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    // The listener is told after the base unbind has run.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    // The listener runs before the state check, so a listener that alters this model triggers the
    // error.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Compares the current state with the one recorded in addTo and fails if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionBodySmallCaptionBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionBodySmallCaptionBindingModel that = (SectionBodySmallCaptionBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
      return false;
    }
    return true;
  }

  @Override
  public SectionBodySmallCaptionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind later check against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public SectionBodySmallCaptionBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked case with super hash 1, no listeners and a null viewState: 31, 961, 29791, then
    // 923521, and 28629151 + 0; larger values wrap in int arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant empty slot in the hash
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener is told before the base class records the new state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public SectionBodySmallCaptionBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback_) {
    super.spanSizeOverride(spanSizeCallback_);
    return this;
  }

  public SectionBodySmallCaptionBindingModel setViewState(SectionBodyCaptionViewState viewState) {
    // onMutation must come before the store, so the base class can reject edits once the model is
    // in a controller.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a viewState data variable, or the full bind throws.
    return R.layout.section_body_small_caption;
  }

  @Override
  public String toString() {
    // Prints the state in braces, then the base class's own string.
    return "SectionBodySmallCaptionBindingModel_{"
        + "viewState=" + viewState
        + "}"
        + super.toString();
  }
}
