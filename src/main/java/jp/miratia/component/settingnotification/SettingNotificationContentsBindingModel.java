/*
 * Epoxy data binding model for the notification contents row, which puts a
 * SettingNotificationViewModel and a SelectStore into the layout. Epoxy calls handlePreBind and
 * handlePostBind around binding, and both check that the model was not mutated after being added;
 * the setters call onMutation before assigning for the same reason. Three optional listener fields
 * run at bind, unbind and visibility-state changes. equals, hashCode and the diffing overload of
 * setDataBindingVariables look only at whether each field is null, not at its value.
 */
package jp.miratia.component.settingnotification;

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

public abstract class SettingNotificationContentsBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Bound to the layout variables viewModel and store; changed only through the setters.
   */
  private SettingNotificationViewModel viewModel;
  private SelectStore store;

  /**
   * Holds the OnModelBoundListener run in postBind.
   */
  private OnModelBoundListener clickListener;

  /**
   * Holds the OnModelUnboundListener run in unbind after the superclass has unbound.
   */
  private OnModelUnboundListener modelBoundListener;

  /**
   * Holds the OnModelVisibilityStateChangedListener run before the superclass handles a visibility
   * state change.
   */
  private OnModelVisibilityStateChangedListener modelUnboundListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    this.dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibility, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Routed through unbindWithCallbacks so the listener fires before the default visibility
    // handling.
    this.unbindWithCallbacks(visibility, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    this.postBind(((DataBindingEpoxyModel.DataBindingHolder) holder), position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    this.preBind(viewHolder, ((DataBindingEpoxyModel.DataBindingHolder) holder), position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The superclass unbinds first, and only then does the listener receive the holder.
    super.unbind(holder);
    OnModelUnboundListener modelBoundListener = this.modelBoundListener;
    if (modelBoundListener != null) modelBoundListener.onModelUnbound(this, holder);
  }

  public void postBind(DataBindingHolder holder, int position) {
    OnModelBoundListener clickListener = this.clickListener;
    // The bound listener runs before the check is called with this position.
    if (clickListener != null) clickListener.onModelBound(this, holder, position);
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void preBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    // Throws if the model changed between addTo and this bind; the position is passed along for
    // the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void unbindWithCallbacks(int visibilityState, DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener modelUnboundListener = this.modelUnboundListener;
    if (modelUnboundListener != null) modelUnboundListener.onVisibilityStateChanged(this, holder, visibilityState);
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable for that BR id, which becomes
    // an exception naming the missing variable.
    if(!binding.setVariable(BR.viewModel, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(BR.store, store)) {
      throw new IllegalStateException("The attribute store was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to diff against, so every variable is
    // set.
    if(!(previousModel instanceof SettingNotificationContentsBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SettingNotificationContentsBindingModel that = (SettingNotificationContentsBindingModel) previousModel;
    // Rebinds only when nullness differs, e.g. a previous null viewModel and a current non-null
    // one triggers setVariable, while two different non-null view models do not.
    if((viewModel == null) != (that.viewModel == null)) {
      binding.setVariable(BR.viewModel, viewModel);
    }
    if((store == null) != (that.store == null)) {
      binding.setVariable(BR.store, store);
    }
  }

  @Override
  public SettingNotificationContentsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if(!(o instanceof SettingNotificationContentsBindingModel)) {
      return false;
    }
    // The superclass comparison runs first; the checks below then compare only whether each field
    // is null.
    if(!super.equals(o)) {
      return false;
    }
    SettingNotificationContentsBindingModel that = (SettingNotificationContentsBindingModel) o;
    if((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
      return false;
    }
    if((viewModel == null) != (that.viewModel == null)) {
      return false;
    }
    if((store == null) != (that.store == null)) {
      return false;
    }
    return true;
  }

  @Override
  public SettingNotificationContentsBindingModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is index 2 in the module's DataBinderMapperImpl, which builds
    // SettingSelectBindingImpl for it.
    return SettingNotificationLayouts.settingNotificationContents;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation has Epoxy check later that the model was not changed after being
    // added.
    addWithDebugValidation(controller);
  }

  public SettingNotificationContentsBindingModel setViewModel(SettingNotificationViewModel viewModel) {
    // onMutation() runs before the field changes. Returns this so calls can be chained.
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  public SettingNotificationContentsBindingModel setStore(SelectStore store) {
    // Same ordering as setViewModel: the mutation check runs before the assignment.
    onMutation();
    this.store = store;
    return this;
  }

  @Override
  public SettingNotificationContentsBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    return "SettingNotificationContentsBindingModel_{" + "viewModel=" + viewModel + ", store=" + store + "}" + super.toString();
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each field adds 0 or 1 by nullness, so two models whose stores are different
    // non-null objects hash alike.
    int result = super.hashCode();
    result = 31 * result + (clickListener == null ? 0 : 1);
    result = 31 * result + (modelBoundListener == null ? 0 : 1);
    result = 31 * result + (modelUnboundListener == null ? 0 : 1);
    // reserved slot, always 0
    result = 31 * result;
    result = 31 * result + (viewModel == null ? 0 : 1);
    result = 31 * result + (store == null ? 0 : 1);
    return result;
  }
}
