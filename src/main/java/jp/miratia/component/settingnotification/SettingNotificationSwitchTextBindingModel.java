/*
 * Feeds a SettingNotificationViewModel and a SwitchTextStore into the viewModel and store
 * variables of the layout named by getDefaultLayout, as one Epoxy list item. The setters call
 * onMutation() before storing, addTo records the hashCode, and handlePreBind and handlePostBind
 * compare against that record to catch edits made after the model was added. equals and hashCode
 * see only whether each field and listener is null, and the partial bind rewrites a variable only
 * when its nullness differs from the previous model's.
 */
package jp.miratia.component.settingnotification;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.component.settingnotification.store.SwitchTextStore;

@SuppressWarnings("unchecked")
public abstract class SettingNotificationSwitchTextBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Invoked from handlePostBind, before the post-bind state check.
   */
  private OnModelBoundListener<SettingNotificationSwitchTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Invoked from unbind after the superclass unbind.
   */
  private OnModelUnboundListener<SettingNotificationSwitchTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Invoked from onVisibilityStateChanged ahead of the superclass.
   */
  private OnModelVisibilityStateChangedListener<SettingNotificationSwitchTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Nullable; null is handed to the binding unchanged.
   */
  @Nullable
  private SettingNotificationViewModel viewModel;

  @Nullable
  private SwitchTextStore store;

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare both viewModel and store for the full bind to
    // succeed.
    return SettingNotificationLayouts.settingNotificationSwitchText;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false for a variable the layout lacks, which is turned into an
    // IllegalStateException; viewModel is written first, so a missing store variable fails after
    // viewModel is already set.
    if (!dataBinding.setVariable(BR.viewModel, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyUsedModel) {
    // Any previous model of another class gets the full bind instead.
    if (!(previouslyUsedModel instanceof SettingNotificationSwitchTextBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SettingNotificationSwitchTextBindingModel that = (SettingNotificationSwitchTextBindingModel)previouslyUsedModel;
    // Rewritten only on a null to non-null change or the reverse. Example: previous store set, new
    // store null, so only store is written, with null; two different non-null stores cause no
    // write here.
    if ((viewModel == null) != (that.viewModel == null)) {
      dataBinding.setVariable(BR.viewModel, viewModel);
    }
    if ((store == null) != (that.store == null)) {
      dataBinding.setVariable(BR.store, store);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingObject) {
    // The listener is told only after the superclass unbind completes.
    super.unbind(dataBindingObject);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, dataBindingObject);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingObject, int position) {
    // The listener runs before the validation, so a listener that edits the model trips it.
    if (boundListener != null) {
      boundListener.onModelBound(this, dataBindingObject, position);
    }
    // Throws when the hashCode differs from the value recorded at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingObject,
      int position) {
    // Catches edits made after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SettingNotificationSwitchTextBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SettingNotificationSwitchTextBindingModel)) return false;
    // Base-class equality first; this class then adds nullness checks only.
    if (!super.equals(o)) return false;
    SettingNotificationSwitchTextBindingModel that = (SettingNotificationSwitchTextBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false; }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false; }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false; }
    if ((viewModel == null) != (that.viewModel == null)) {
      return false;
    }
    if ((store == null) != (that.store == null)) {
      return false;
    }
    return true;
  }

  @Override
  public SettingNotificationSwitchTextBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation follows the add so that the recorded hashCode reflects the model as
    // added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
    // Forwards only; no listener is told of percentage changes.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, viewHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
    // The listener sees the new state before the superclass.
    if (visibilityListener != null)  {
      visibilityListener.onVisibilityStateChanged(this, viewHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field adds 1 when set and 0 when null, matching equals. Example: super.hashCode() = h,
    // no listeners, both fields set: h·31^4 after the empty multiply, then h·31^6 + 31 + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // unused slot
    result = 31 * result;
    result = 31 * result + (viewModel != null ? 1 : 0);
    result = 31 * result + (store != null ? 1 : 0);
    return result;
  }

  @Override
  public SettingNotificationSwitchTextBindingModel spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    // Narrows the return type to this class for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public SettingNotificationSwitchTextBindingModel setStore(@Nullable SwitchTextStore store) {
    // Epoxy may reject the change in onMutation, before the field is touched.
    onMutation();
    this.store = store;
    return this;
  }

  public SettingNotificationSwitchTextBindingModel setViewModel(
      @Nullable SettingNotificationViewModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // Includes the two data fields and the superclass text, not the listeners.
    return "SettingNotificationSwitchTextBindingModel_{" +
        "viewModel=" + viewModel +
        ", store=" + store +
        "}" + super.toString();
  }
}
