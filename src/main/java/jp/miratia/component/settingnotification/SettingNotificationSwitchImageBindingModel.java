/*
 * Feeds four nullable objects (a SettingNotificationViewModel, a SwitchImageStore and two
 * SelectStore values) into the data-binding variables of the layout named by getDefaultLayout, as
 * one Epoxy list item. The setters call onMutation() before storing a value, so Epoxy can refuse
 * edits once the model is in a controller. addTo records the model's hashCode, and handlePreBind
 * and handlePostBind compare against it to catch later edits. Binding either writes every variable
 * or, when a previous model of this class is given, only the ones whose nullness changed.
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

import jp.miratia.component.settingnotification.store.SelectStore;
import jp.miratia.component.settingnotification.store.SwitchImageStore;

@SuppressWarnings("unchecked")
public abstract class SettingNotificationSwitchImageBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind once the view is bound, ahead of the post-bind state check.
   */
  private OnModelBoundListener<SettingNotificationSwitchImageBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Called from unbind after the superclass has finished its own unbind work.
   */
  private OnModelUnboundListener<SettingNotificationSwitchImageBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Notified from onVisibilityStateChanged before the superclass handles the new state.
   */
  private OnModelVisibilityStateChangedListener<SettingNotificationSwitchImageBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Passed to the layout variable viewModel as is, including null.
   */
  @Nullable
  private SettingNotificationViewModel viewModel;

  @Nullable
  private SwitchImageStore store;

  /**
   * Written to the layout variable firstSelectStore, whose name differs from this field's.
   */
  @Nullable
  private SelectStore morningStore;

  /**
   * Written to the layout variable secondSelectStore.
   */
  @Nullable
  private SelectStore nightStore;

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare viewModel, store, firstSelectStore and
    // secondSelectStore, or the full bind below throws.
    return SettingNotificationLayouts.settingNotificationSwitchImage;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no variable with that BR id, and each miss
    // becomes an IllegalStateException, so the layout and this class must change together; because
    // the steps run in order, one miss leaves the later variables unset.
    if (!dataBinding.setVariable(BR.viewModel, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.firstSelectStore, morningStore)) {
      throw new IllegalStateException("The attribute morningStore was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.secondSelectStore, nightStore)) {
      throw new IllegalStateException("The attribute nightStore was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyUsedModel) {
    // Used when a view is reused: a previous model of any other class falls back to the full bind.
    if (!(previouslyUsedModel instanceof SettingNotificationSwitchImageBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SettingNotificationSwitchImageBindingModel that = (SettingNotificationSwitchImageBindingModel)previouslyUsedModel;
    // A variable is written again only when it flips between null and non-null against the
    // previous model, the same test equals uses; return values are ignored here, so a missing
    // layout variable does not throw. Example: previous morningStore null, new one set, so only
    // firstSelectStore is written.
    if ((viewModel == null) != (that.viewModel == null)) {
      dataBinding.setVariable(BR.viewModel, viewModel);
    }
    if ((store == null) != (that.store == null)) {
      dataBinding.setVariable(BR.store, store);
    }
    if ((morningStore == null) != (that.morningStore == null)) {
      dataBinding.setVariable(BR.firstSelectStore, morningStore);
    }
    if ((nightStore == null) != (that.nightStore == null)) {
      dataBinding.setVariable(BR.secondSelectStore, nightStore);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingObject) {
    // The superclass unbinds first, then the listener hears of it.
    super.unbind(dataBindingObject);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, dataBindingObject);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingObject, int position) {
    // The listener runs before the check so that any change it makes to the model is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, dataBindingObject, position);
    }
    // Compares the current hashCode with the one recorded in addTo and throws on a mismatch, which
    // is why hashCode covers every field.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingObject,
      int position) {
    // The same check before binding, catching edits made between addTo and the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SettingNotificationSwitchImageBindingModel id(long id) {
    // Calls through to the superclass only to narrow the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SettingNotificationSwitchImageBindingModel)) return false;
    // Base-class state is compared first; the checks below add only nullness, so models holding
    // different non-null stores are equal when the rest matches.
    if (!super.equals(o)) return false;
    SettingNotificationSwitchImageBindingModel that = (SettingNotificationSwitchImageBindingModel) o;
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
    if ((morningStore == null) != (that.morningStore == null)) {
      return false;
    }
    if ((nightStore == null) != (that.nightStore == null)) {
      return false;
    }
    return true;
  }

  @Override
  public SettingNotificationSwitchImageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the superclass adds the model, addWithDebugValidation records its hashCode for the
    // later validate calls.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public SettingNotificationSwitchImageBindingModel setMorningStore(
      @Nullable SelectStore morningStore) {
    // onMutation runs before the assignment, so if Epoxy rejects the change the field keeps its
    // old value.
    onMutation();
    this.morningStore = morningStore;
    return this;
  }

  public SettingNotificationSwitchImageBindingModel setNightStore(
      @Nullable SelectStore nightStore) {
    onMutation();
    this.nightStore = nightStore;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term adds 1 for a set field and 0 for null, mirroring equals. Example with
    // super.hashCode() = h, no listeners and all four data fields set: h becomes h·31^4 after the
    // empty multiply, and the last four terms give h·31^8 + 31^3 + 31^2 + 31 + 1, with int
    // overflow wrapping.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // unused slot
    result = 31 * result;
    result = 31 * result + (viewModel != null ? 1 : 0);
    result = 31 * result + (store != null ? 1 : 0);
    result = 31 * result + (morningStore != null ? 1 : 0);
    result = 31 * result + (nightStore != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
    // Only forwards to the superclass; no listener sees raw visibility percentages.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, viewHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
    // The listener hears the new state before the superclass handles it.
    if (visibilityListener != null)  {
      visibilityListener.onVisibilityStateChanged(this, viewHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  @Override
  public SettingNotificationSwitchImageBindingModel spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public SettingNotificationSwitchImageBindingModel setStore(@Nullable SwitchImageStore store) {
    // Same onMutation-then-assign order as the other setters; a null store is passed to the layout
    // on the next bind that writes it.
    onMutation();
    this.store = store;
    return this;
  }

  public SettingNotificationSwitchImageBindingModel setViewModel(
      @Nullable SettingNotificationViewModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // Shows the four data fields, leaves the listeners out, and appends the superclass string.
    return "SettingNotificationSwitchImageBindingModel_{" +
        "viewModel=" + viewModel +
        ", store=" + store +
        ", morningStore=" + morningStore +
        ", nightStore=" + nightStore +
        "}" + super.toString();
  }
}
