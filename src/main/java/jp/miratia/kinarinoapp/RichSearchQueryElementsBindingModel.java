/*
 * Describes a list row for the rich_search_query_elements layout that carries no data of its own,
 * so binding pushes nothing into the layout. Its state for Epoxy's diffing is only the base-model
 * state plus whether each of three listeners is set, and equals and hashCode compare nothing else.
 * Callers can attach bound and unbound listeners through onBind and onUnbind, both of which call
 * onMutation first. The bind hooks run the bound listener and then check that the model has not
 * changed since it was added to a controller.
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

/**
 * Epoxy data binding model whose layout has no data binding variables.
 */
public class RichSearchQueryElementsBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Compared in equals and hashCode only by whether they are set, so two models with different
   * non-null listeners still count as equal.
   */
  private OnModelBoundListener<RichSearchQueryElementsBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<RichSearchQueryElementsBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<RichSearchQueryElementsBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityStateChanged(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of this class leaves no variable that could differ, so nothing is done. Any
    // other previous model falls through to the empty full bind.
    if (!(previousModel instanceof RichSearchQueryElementsBindingModel)) {
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // The cast relies on the holder type this model declares, since Epoxy passes the holder as
    // Object.
    bindModel((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Runs before binding. It does no binding itself and only checks that the model is unchanged
    // since it was added.
    bindModelChanged(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * The listener runs before the state check, so a change made inside the listener surfaces as a
   * "during the bind call" failure.
   */
  public void bindModel(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindModelChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RichSearchQueryElementsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RichSearchQueryElementsBindingModel)) {
      return false;
    }
    // Only this class can compare equal, and super.equals covers the base-model state such as the
    // id.
    if (!super.equals(o)) {
      return false;
    }
    RichSearchQueryElementsBindingModel that = (RichSearchQueryElementsBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public RichSearchQueryElementsBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo runs first, then Epoxy's debug checks for the add.
    addWithDebugValidation(controller);
  }

  public RichSearchQueryElementsBindingModel onBind(OnModelBoundListener<RichSearchQueryElementsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation comes before the write so that Epoxy can reject changes to a model already added.
    // Passing null removes the listener, which also changes equals and hashCode.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  public RichSearchQueryElementsBindingModel onUnbind(OnModelUnboundListener<RichSearchQueryElementsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // Worked example, with h as super's hash, boundListener and unbindListener set and no
    // visibility listener: 31h+1, then 961h+32, then 29791h+992, then the zero slot gives
    // 923521h+30752.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // slot that always adds 0
    result = 31 * result;
    return result;
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
       int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Visibility-percentage changes are passed straight to the base class without any listener.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener is notified before super.onVisibilityStateChanged. A listener that throws keeps super.onVisibilityStateChanged from running.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RichSearchQueryElementsBindingModel spanSizeOverride(
          EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.rich_search_query_elements;
  }

  @Override
  public String toString() {
    // With no fields to print, only empty braces come before the base model's string.
    return "RichSearchQueryElementsBindingModel_{"
        + "}"
     + super.toString();
  }
}
