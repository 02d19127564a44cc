/*
 * The Epoxy model lifecycle runs through this class: addTo registers the model with debug
 * validation, handlePreBind checks that nothing changed since it was added,
 * setDataBindingVariables pushes the DTO, store and action creator into the binding, and
 * handlePostBind notifies the bound listener and validates again. Every setter calls onMutation,
 * so a change made after adding is caught. equals and hashCode compare the DTO and store by value,
 * but the action creator and the three listeners only by whether they are null. Epoxy's diffing
 * relies on these, so two models that differ only in their action creator instance count as equal.
 */
package jp.miratia.component.settingoutfittaste;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.dto.gardaro.GardaRoDTO;

/**
 * Epoxy model that binds one GardaRoDTO together with the screen's store and action creator
 * into the outfit taste list item layout.
 */
public abstract class GardaRoListItemBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Read by bindWithListener; when it is null, binding skips the callback.
   */
  private OnModelBoundListener<GardaRoListItemBindingModel, DataBindingHolder> onModelBoundListener;

  private OnModelUnboundListener<GardaRoListItemBindingModel, DataBindingHolder> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<GardaRoListItemBindingModel, DataBindingHolder> onModelVisibilityChangedListener;

  /**
   * Compared with equals() both when deciding model equality and when deciding whether a partial
   * rebind must reset it.
   */
  private GardaRoDTO gardaRo;

  private SettingGardaRoStore gardaRoSettingStore;

  /**
   * Compared only by null-ness in equals, hashCode and the partial rebind, never by instance.
   */
  private SettingGardaRoActionCreator gardaRoSettingActionCreator;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingHolder dataBinding) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder dataBinding) {
    dispatchVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with that id, so a layout
    // that does not match this model fails on the first bind instead of showing empty data.
    if (!dataBinding.setVariable(GardaRoBindingIds.gardaRo, gardaRo)) {
      throw new IllegalStateException("The attribute gardaRo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(GardaRoBindingIds.gardaRoSettingStore, gardaRoSettingStore)) {
      throw new IllegalStateException("The attribute gardaRoSettingStore was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(GardaRoBindingIds.gardaRoSettingActionCreator, gardaRoSettingActionCreator)) {
      throw new IllegalStateException("The attribute gardaRoSettingActionCreator was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // When the previous model was of another type, none of its fields can be compared, so every
    // variable is set.
    if (!(previousModel instanceof GardaRoListItemBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    GardaRoListItemBindingModel that = (GardaRoListItemBindingModel) previousModel;
    // Only values that changed are re-set. For example, an equal DTO leaves the binding alone,
    // while a null DTO replacing a non-null one sets null.
    if (gardaRo != null ? !gardaRo.equals(that.gardaRo) : that.gardaRo != null) {
      dataBinding.setVariable(GardaRoBindingIds.gardaRo, gardaRo);
    }
    if (gardaRoSettingStore != null ? !gardaRoSettingStore.equals(that.gardaRoSettingStore) : that.gardaRoSettingStore != null) {
      dataBinding.setVariable(GardaRoBindingIds.gardaRoSettingStore, gardaRoSettingStore);
    }
    // Re-set only when null-ness changes, so replacing one non-null action creator with another
    // keeps the earlier instance in the binding.
    if ((gardaRoSettingActionCreator == null) != (that.gardaRoSettingActionCreator == null)) {
      dataBinding.setVariable(GardaRoBindingIds.gardaRoSettingActionCreator, gardaRoSettingActionCreator);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder dataBinding, int position) {
    // Runs after Epoxy has bound the view.
    bindWithListener(dataBinding, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBinding, int position) {
    // Runs before the variables are bound, so a model changed after being added fails here first.
    onBindFallback(holder, dataBinding, position);
  }

  @Override
  public void unbind(DataBindingHolder dataBinding) {
    // The base class unbinds first, so the listener sees a holder that has already been unbound.
    super.unbind(dataBinding);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, dataBinding);
    }
  }

  public void bindWithListener(DataBindingHolder dataBinding, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, dataBinding, position);
    }
    // Validation follows the listener call, so a listener that mutates the model during bind is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onBindFallback(EpoxyViewHolder holder, DataBindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GardaRoListItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GardaRoListItemBindingModel)) return false;
    // The base class's own state, such as the id, must match before these fields are compared.
    if (!super.equals(o)) return false;
    GardaRoListItemBindingModel that = (GardaRoListItemBindingModel) o;
    // The three listeners count only by whether they are present, so two different non-null
    // listeners compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (gardaRo != null ? !gardaRo.equals(that.gardaRo) : that.gardaRo != null) {
      return false;
    }
    if (gardaRoSettingStore != null ? !gardaRoSettingStore.equals(that.gardaRoSettingStore) : that.gardaRoSettingStore != null) {
      return false;
    }
    if ((gardaRoSettingActionCreator == null) != (that.gardaRoSettingActionCreator == null)) {
      return false;
    }
    return true;
  }

  @Override
  public GardaRoListItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation runs after the base class has added the model to the controller.
    addWithDebugValidation(controller);
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingHolder holder) {
    // Forwards straight to the base class; no listener is involved for the raw visibility values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The visibility listener is notified before the base class handles the visibility state.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 by presence, matching equals, so equal models always hash alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // slot that contributes nothing but still shifts the hash
    result = 31 * result;
    result = 31 * result + (gardaRo != null ? gardaRo.hashCode() : 0);
    result = 31 * result + (gardaRoSettingStore != null ? gardaRoSettingStore.hashCode() : 0);
    // Presence only, for the same reason as in equals.
    result = 31 * result + (gardaRoSettingActionCreator != null ? 1 : 0);
    return result;
  }

  public GardaRoListItemBindingModel setGardaRo(GardaRoDTO gardaRo) {
    // Every setter calls onMutation() before writing its field; keep new setters in the same order.
    onMutation();
    this.gardaRo = gardaRo;
    return this;
  }

  public GardaRoListItemBindingModel setGardaRoSettingActionCreator(
      SettingGardaRoActionCreator gardaRoSettingActionCreator) {
    onMutation();
    this.gardaRoSettingActionCreator = gardaRoSettingActionCreator;
    return this;
  }

  public GardaRoListItemBindingModel setGardaRoSettingStore(
      SettingGardaRoStore gardaRoSettingStore) {
    onMutation();
    this.gardaRoSettingStore = gardaRoSettingStore;
    return this;
  }

  @Override
  public GardaRoListItemBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The same layout id that DataBinderMapperImpl uses as its lookup key, so the binding for this
    // model comes from that mapper.
    return GardaRoLayoutIds.gardaRoListItemLayout;
  }

  @Override
  public String toString() {
    // The model's fields come first, followed by the base class's own string.
    return "GardaRoListItemBindingModel_{"
        + "gardaRo=" + gardaRo
        + ", gardaRoSettingStore=" + gardaRoSettingStore
        + ", gardaRoSettingActionCreator=" + gardaRoSettingActionCreator
        + "}"
        + super.toString();
  }
}
