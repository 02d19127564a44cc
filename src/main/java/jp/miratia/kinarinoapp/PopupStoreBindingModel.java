/*
 * Describes one row of the popup_store layout for an Epoxy controller and carries a single title
 * string into the layout's data binding. A caller sets the title and any optional listeners
 * through the chained setters, then adds the model to a controller. From then on the model is
 * treated as frozen, and the pre-bind and post-bind checks compare its current state with the
 * state recorded when it was added. Binding pushes title outright, or only when it differs if a
 * previous model of the same type is given. equals and hashCode decide whether Epoxy sees the row
 * as changed.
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
 * Epoxy data binding model for the popup store layout, exposing the {@code title} variable.
 */
public class PopupStoreBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each listener is optional; equals and hashCode count only whether it is set, never which
   * instance it is.
   */
  private OnModelBoundListener<PopupStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PopupStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PopupStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Value bound to the layout's title variable; null is allowed and matches another null in both
   * equals and the diffing bind.
   */
  private String title;

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable of that name, so a layout
    // without title fails on the first full bind rather than silently showing nothing.
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding "
          + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was "
          + "not found in the layout.");
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // A null or differently typed previous model leaves nothing to diff against, so every variable
    // is set.
    if (!(previousModel instanceof PopupStoreBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    PopupStoreBindingModel that = (PopupStoreBindingModel) previousModel;
    // Only a changed title is pushed: "Spring" replacing "Spring" sets nothing, while null
    // replacing "Spring" pushes null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder eh,
      final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // Throws if the model was changed after addTo recorded its state, because the controller's
    // diff would then rest on stale values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes the model during binding is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PopupStoreBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PopupStoreBindingModel)) {
      return false;
    }
    // The base comparison runs first, so models that differ in base state never reach the field
    // checks.
    if (!super.equals(o)) {
      return false;
    }
    PopupStoreBindingModel that = (PopupStoreBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public PopupStoreBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time; handlePreBind and handlePostBind compare against this
    // record.
    addWithDebugValidation(controller);
  }

  @Override
  public PopupStoreBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public PopupStoreBindingModel boundListener(
      OnModelBoundListener<PopupStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    // onMutation runs before the write, so a model already added to a controller rejects the
    // change while its state is still intact.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when present and 0 when absent, which matches the presence-only check
    // in equals, so equal models always hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // unused slot, always contributes 0
    result = 31 * result;
    // title contributes its String hash, consistent with the equals comparison, so a new title
    // changes the hash that bind-time validation checks.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  public PopupStoreBindingModel unboundListener(
      OnModelUnboundListener<PopupStoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      // The model's own visibility listener hears the new state before the base handling runs.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PopupStoreBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.popup_store;
  }

  public PopupStoreBindingModel title(String title) {
    // Like every setter here, this returns this so calls can be chained before addTo.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    return "PopupStoreBindingModel_{"
        + "title=" + title
        +  "}" + super.toString();
  }
}
