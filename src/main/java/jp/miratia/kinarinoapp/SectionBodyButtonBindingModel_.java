/*
 * Describes a list row that binds a SectionBodyButtonViewState and a BodyButtonDelegate into the
 * section_body_button layout as the data-binding variables viewState and delegate. The chained
 * viewState and delegate setters configure it before addTo, and each setter calls onMutation so
 * that a change after adding is reported. A full bind sets both variables and throws if the layout
 * lacks either one; a rebind against a previous model of this type pushes only what differs,
 * viewState by equals and delegate by null-ness. Optional bound, unbound and visibility-state
 * listeners fire from handlePostBind, unbind and onVisibilityStateChanged.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import body.BodyButtonDelegate;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import app.model.content.SectionBodyButtonViewState;

public class SectionBodyButtonBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SectionBodyButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SectionBodyButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SectionBodyButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Compared and hashed by value, so a viewState that is unequal to the previous one marks the row
   * as changed and is rebound.
   */
  private SectionBodyButtonViewState viewState;

  /**
   * Equality, hashing and partial rebinding look only at whether this is null, so two different
   * non-null delegates count as the same.
   */
  private BodyButtonDelegate delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result means the layout has no viewState variable; the exception stops the bind
    // instead of leaving the view without that state.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this type there is nothing to diff against, so both variables
    // are set and checked.
    if (!(previousModel instanceof SectionBodyButtonBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    SectionBodyButtonBindingModel_ that = (SectionBodyButtonBindingModel_) previousModel;
    // viewState is pushed only when it is unequal to the previous one, for example a previous null
    // and a new non-null state; two equal states skip the call.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
    // delegate is pushed only when it changes between null and non-null; a different non-null
    // delegate keeps the earlier one in the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // Called after the base unbind, with the same holder.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public SectionBodyButtonBindingModel_ delegate(BodyButtonDelegate delegate) {
    // Reports a change made after addTo before the field is updated.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound listener, so a listener that changes viewState or delegate makes
    // this throw.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Catches a setter call made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionBodyButtonBindingModel_)) return false;
    if (!super.equals(o)) return false;
    SectionBodyButtonBindingModel_ that = (SectionBodyButtonBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    // viewState by value and delegate by presence, the same rules the partial rebind uses, so
    // equal models need no variable pushes.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  public SectionBodyButtonBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added through the base class first, then its state is recorded for the pre- and
    // post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public SectionBodyButtonBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener, which this model never holds
    result = 31 * result;
    // Example: a null viewState contributes 0, so two models that differ only in a null and a
    // non-null viewState usually hash differently.
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base model processes the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SectionBodyButtonBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public SectionBodyButtonBindingModel_ viewState(SectionBodyButtonViewState viewState) {
    // Same order as the delegate setter: report the mutation, then assign.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.section_body_button;
  }

  @Override
  public String toString() {
    // Prints viewState and delegate through their own toString, then the base model's text.
    return "SectionBodyButtonBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
