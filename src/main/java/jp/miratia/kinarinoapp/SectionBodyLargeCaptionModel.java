/*
 * An Epoxy row that binds one SectionBodyCaptionViewState object into its layout under the
 * variable viewState. The chainable viewState setter stores the object, and the no-argument
 * viewState() returns it. addTo records the hash code so that the pre- and post-bind checks can
 * detect a view state swapped after adding. Whether a rebind or an equality test sees a change
 * depends on SectionBodyCaptionViewState's own equals and hashCode. The bound, unbound and
 * visibility listeners take part in equality only through whether each one is null.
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
 * The model exposes both a setter and a getter for its single bound value, along with the usual id
 * and span overrides.
 */
public class SectionBodyLargeCaptionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SectionBodyLargeCaptionModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<SectionBodyLargeCaptionModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * None of the three listeners is compared by identity; only whether it is null matters.
   */
  private OnModelVisibilityStateChangedListener<SectionBodyLargeCaptionModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Held by reference, so a change made inside this object after the model is added is seen only
   * if it changes the object's hashCode.
   */
  private SectionBodyCaptionViewState viewState;

  public SectionBodyLargeCaptionModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation must follow registration so that the stored hash reflects the model
    // as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The visibility listener is notified before the base implementation.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // Unbinding in the base class happens first; then the optional listener is notified.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.section_body_large_caption;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder view,
      final int position) {
    // Recomputes hashCode and compares it with the value stored in addTo; a mismatch means
    // viewState or a listener changed in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The layout must declare a viewState variable; otherwise setVariable returns false and this
    // throws.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type leaves nothing to compare, so every variable goes through
    // the checked full bind.
    if (!(previousModel instanceof SectionBodyLargeCaptionModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SectionBodyLargeCaptionModel that = (SectionBodyLargeCaptionModel) previousModel;
    // Rebinding depends on SectionBodyCaptionViewState.equals: a new object that equals the old
    // one is not pushed to the layout, while any unequal or null-to-non-null change is.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Because the listener runs before validation, a listener that changes this model surfaces as
    // a change during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionBodyLargeCaptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SectionBodyLargeCaptionModel)) {
      return false;
    }
    // Base state such as the id is checked first; a mismatch there ends the comparison.
    if (!super.equals(o)) {
      return false;
    }
    SectionBodyLargeCaptionModel that = (SectionBodyLargeCaptionModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    return true;
  }

  /**
   * Example with base hash 1, no listeners and a null viewState: 1*31*31*31*961 = 28629151; a
   * non-null viewState adds its own hashCode to that.
   */
  @Override
  public int hashCode() {
    // 961 == 31 * 31
    int result = (((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31
        + (unboundListener != null ? 1 : 0)) * 31
        + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961;
    return result + (viewState != null ? viewState.hashCode() : 0);
  }

  @Override
  public SectionBodyLargeCaptionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionBodyLargeCaptionModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation lets the base class's debug validation object to a change made after the model was
   * added.
   */
  public SectionBodyLargeCaptionModel viewState(SectionBodyCaptionViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  /**
   * Returns the stored reference itself.
   */
  public SectionBodyCaptionViewState viewState() {
    return viewState;
  }

  @Override
  public SectionBodyLargeCaptionModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // The prefix is a fixed label that can differ from the class name.
    return "SectionBodyLargeCaptionBindingModel_{" +
        "viewState=" + viewState +
        "}" + super.toString();
  }
}
