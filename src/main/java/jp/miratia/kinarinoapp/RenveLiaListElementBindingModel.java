/*
 * Describes one list row that binds an element and a listener into its layout. The setters store
 * the two values after calling onMutation. A full bind writes both values and fails if the layout
 * lacks either variable, while a bind against a previous model of this class writes only what
 * changed. The element is compared by equals, but the listener counts only by being set or not,
 * both in that diff and in equals and hashCode. Bind, unbind and visibility-state events reach
 * optional listeners around the base class's own handling.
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
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;

/**
 * Epoxy model that binds a RenveLiaElement and a RenveLiaListener into its layout
 * through data binding.
 */
public class RenveLiaListElementBindingModel extends DataBindingEpoxyModel implements
														  GeneratedModel<Object> {
  /**
   * These are per-model callbacks; only their presence enters equals and hashCode.
   */
  private OnModelBoundListener<RenveLiaListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<RenveLiaListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<RenveLiaListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  private RenveLiaElement element;
  /**
   * The delegate is compared only by nullness everywhere in this class, so two rows holding
   * different non-null listeners look the same to Epoxy's diff.
   */
  private RenveLiaListener delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChangedInternal(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityStateChangedInternal(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 55 and 51 are the data binding variable ids of "element" and "delegate"
    if (!dataBinding.setVariable(BR.element, element)) {
      // A false from setVariable means the layout declares no variable with this id. That becomes
      // an exception on the first full bind.
      throw new IllegalStateException("The attribute element was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      // This is reached only once element was bound, so a layout missing just the delegate fails
      // with element already set.
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof RenveLiaListElementBindingModel)) {
      // A null or differently typed previous model leaves nothing to compare, so both variables
      // are bound with their checks.
      setDataBindingVariables(dataBinding);
    } else {
      RenveLiaListElementBindingModel that = (RenveLiaListElementBindingModel) previousModel;
      if (element != null ? !element.equals(that.element) : that.element != null) {
        // If the previous element equals the new one, nothing is written and the view keeps its
        // current element.
        dataBinding.setVariable(BR.element, element);
      }
      if ((delegate == null) != (that.delegate == null)) {
        // The delegate is rewritten only when it switches between null and non-null. A different
        // non-null listener leaves the old one in the binding.
        dataBinding.setVariable(BR.delegate, delegate);
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // After binding, the bound listener runs, then the check that the model is unchanged since it
    // was added.
    bindInternal((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Before binding, only the add-time state check runs.
    bindWithPayloadsInternal(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, then the listener.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
  public void bindInternal(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  public void bindWithPayloadsInternal(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RenveLiaListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RenveLiaListElementBindingModel)) {
      return false;
    }
    // The base class's state must match before this class's own fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    RenveLiaListElementBindingModel that = (RenveLiaListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    // RenveLiaElement's own equals decides whether the row counts as changed.
    if (element != null ? !element.equals(that.element) : that.element != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public RenveLiaListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public RenveLiaListElementBindingModel ids(Number... ids) {
    // The whole array goes to the base id, so the id is built from all the numbers given.
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the add-time state after the base addTo gives the bind-time checks something to
    // compare with.
    addWithDebugValidation(controller);
  }

  public void visibilityChangedInternal(float percentVisibleHeight,
      float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // No model listener is involved for raw visibility; the base class handles it.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  public void visibilityStateChangedInternal(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      // The listener runs first, then the base class.
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the generated hash layout
    result = 31 * result;
    result = 31 * result + (element != null ? element.hashCode() : 0);
    // Adding 1 or 0 for the listener keeps hashCode in step with the nullness-only check in
    // equals.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public RenveLiaListElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public RenveLiaListElementBindingModel setElement(RenveLiaElement element) {
    // Calling onMutation before each write lets Epoxy refuse changes after the model has been
    // added.
    onMutation();
    this.element = element;
    return this;
  }

  public RenveLiaListElementBindingModel setDelegate(RenveLiaListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.layered_choice_list_element;
  }

  @Override
  public String toString() {
    // Both fields are printed, followed by the base class's description.
    return "RenveLiaListElementBindingModel_{"
        + "element=" + element
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
