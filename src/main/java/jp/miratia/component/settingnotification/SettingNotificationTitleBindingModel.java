/*
 * Feeds a single nullable TitleStore into the store variable of the layout named by
 * getDefaultLayout, as one Epoxy list item; unlike the other two models in this package, this
 * class is concrete. setStore calls onMutation() before storing, addTo records the hashCode, and
 * the pre- and post-bind hooks compare against that record to catch edits made after adding.
 * equals, hashCode and the partial bind look only at whether store and each listener are null.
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

import jp.miratia.component.settingnotification.store.TitleStore;

@SuppressWarnings("unchecked")
public class SettingNotificationTitleBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind before the validation step.
   */
  private OnModelBoundListener<SettingNotificationTitleBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Called from unbind once the superclass has unbound.
   */
  private OnModelUnboundListener<SettingNotificationTitleBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Called from onVisibilityStateChanged ahead of the superclass.
   */
  private OnModelVisibilityStateChangedListener<SettingNotificationTitleBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Passed as is, null included, to the layout variable store.
   */
  @Nullable
  private TitleStore store;

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare a variable named store.
    return SettingNotificationLayouts.settingNotificationTitle;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout has no store variable, which is reported as an
    // IllegalStateException.
    if (!dataBinding.setVariable(BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyUsedModel) {
    // A previous model of any other class falls back to the full bind.
    if (!(previouslyUsedModel instanceof SettingNotificationTitleBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SettingNotificationTitleBindingModel that = (SettingNotificationTitleBindingModel)previouslyUsedModel;
    // store is rewritten only when it changes between null and non-null; swapping one non-null
    // TitleStore for another writes nothing here.
    if ((store == null) != (that.store == null)) {
      dataBinding.setVariable(BR.store, store);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingObject) {
    // The listener hears of the unbind only after the superclass has done its part.
    super.unbind(dataBindingObject);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, dataBindingObject);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingObject, int position) {
    // The listener goes first so that any edit it makes to the model is caught by the check.
    if (boundListener != null) {
      boundListener.onModelBound(this, dataBindingObject, position);
    }
    // Throws when the current hashCode no longer matches the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingObject,
      int position) {
    // Catches edits between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SettingNotificationTitleBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SettingNotificationTitleBindingModel)) return false;
    // The base class is compared first; store adds only a nullness test.
    if (!super.equals(o)) return false;
    SettingNotificationTitleBindingModel that = (SettingNotificationTitleBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false; }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false; }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false; }
    if ((store == null) != (that.store == null)) {
      return false;
    }
    return true;
  }

  @Override
  public SettingNotificationTitleBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode after the add, for the two validate calls.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
    // Only forwards to the superclass.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, viewHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
    // The listener is told before the superclass handles the new state.
    if (visibilityListener != null)  {
      visibilityListener.onVisibilityStateChanged(this, viewHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set field adds 1 and a null one 0, matching equals. Example: super.hashCode() = h, no
    // listeners, store set gives h·31^5 + 1; store null gives h·31^5, with int overflow wrapping.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // unused slot
    result = 31 * result;
    result = 31 * result + (store != null ? 1 : 0);
    return result;
  }

  @Override
  public SettingNotificationTitleBindingModel spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this class's type so calls can be chained.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public SettingNotificationTitleBindingModel setStore(@Nullable TitleStore store) {
    // onMutation runs before the assignment, so a rejected change leaves store as it was.
    onMutation();
    this.store = store;
    return this;
  }

  @Override
  public String toString() {
    // Shows store and the superclass string; listeners are omitted.
    return "SettingNotificationTitleBindingModel_{" +
        "store=" + store +
        "}" + super.toString();
  }
}
