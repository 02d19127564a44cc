package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel;

/**
 * Epoxy data-binding model for the layout returned by getDefaultLayout(), carrying a player model and a salon.
 * The player model is compared only by whether it is null, and the salon by equals. The diffing setDataBindingVariables, equals and
 * hashCode all follow that split.
 */
public class SalonDetailHeaderAvBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener<SalonDetailHeaderAvBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<SalonDetailHeaderAvBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SalonDetailHeaderAvBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  @Nullable
  private AutoPlayAVPlayerModel playerModel_Nullable;

  @Nullable
  private SalonDTO.Salon salon_Nullable;

  // Layout resource id of this model's view.
  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_detail_header_av;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The full setDataBindingVariables pushes every field without comparing. The number paired with each field must stay the same
    // here and in the diffing setDataBindingVariables. A false result throws, and the message treats it as the layout lacking that
    // variable.
    if (!binding.setVariable(BR.playerModel, playerModel_Nullable)) {
      throw new IllegalStateException("The attribute playerModel was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
    if (!binding.setVariable(BR.salon, salon_Nullable)) {
      throw new IllegalStateException("The attribute salon was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class has no fields to diff against, so every field is bound in
    // full.
    if (!(previousModel instanceof SalonDetailHeaderAvBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonDetailHeaderAvBindingModel that = (SalonDetailHeaderAvBindingModel) previousModel;
    // Only a change between null and non-null causes a rebind. Replacing one non-null player model
    // with another is not pushed to the binding here.
    if ((playerModel_Nullable == null) != (that.playerModel_Nullable == null)) {
      binding.setVariable(BR.playerModel, playerModel_Nullable);
    }
    // Null-safe equals: two null salons count as equal, and null against non-null counts as a
    // change.
    if (salon_Nullable != null ? !salon_Nullable.equals(that.salon_Nullable) : that.salon_Nullable != null) {
      binding.setVariable(BR.salon, salon_Nullable);
    }
  }

  // Untyped entry points that forward to the typed handlers.

  @Override
  public void handlePostBind(Object holder, int position) {
    handlePostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    handlePreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public  void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Register a listener that will be called when the model is bound to a view.
   */
  public SalonDetailHeaderAvBindingModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<SalonDetailHeaderAvBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public void handlePostBind(DataBindingHolder holder, int position) {
    // The field is read once into a local so the null check and the call use the same listener.
    // The listener runs first, and validateStateHasNotChangedSinceAdded runs whether or not a listener is set.
    com.airbnb.epoxy.OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when the model is unbound from a view.
   */
  public SalonDetailHeaderAvBindingModel setVisibilityListener(com.airbnb.epoxy.OnModelUnboundListener<SalonDetailHeaderAvBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void unbind(final DataBindingHolder holder) {
    // The superclass unbind runs first, then the listener registered through setVisibilityListener, if
    // there is one.
    super.unbind(holder);
    if (visibilityListener != null) {
      visibilityListener.onModelUnbound(this, holder);
    }
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    // The state listener is told before the superclass onVisibilityStateChanged sees the new state.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SalonDetailHeaderAvBindingModel id(long id) {
    // Overridden only to narrow the return type, so chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public SalonDetailHeaderAvBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public SalonDetailHeaderAvBindingModel addIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code playerModel} variable.
   */
  public SalonDetailHeaderAvBindingModel setPlayerModel(@Nullable AutoPlayAVPlayerModel playerModel) {
    onMutation();
    this.playerModel_Nullable = playerModel;
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code salon} variable.
   */
  public SalonDetailHeaderAvBindingModel setSalon(@Nullable SalonDTO.Salon salon) {
    onMutation();
    this.salon_Nullable = salon;
    return this;
  }

  @Override
  public SalonDetailHeaderAvBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if  (o == this) {
      return true;
    }
    if (!(o instanceof SalonDetailHeaderAvBindingModel)) {
      return false;
    }
    // Superclass equality is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    SalonDetailHeaderAvBindingModel that = (SalonDetailHeaderAvBindingModel) o;
    // Listeners count only by presence, so models holding different non-null listeners still
    // compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((playerModel_Nullable == null) != (that.playerModel_Nullable == null)) {
      return false;
    }
    if (salon_Nullable != null ? !salon_Nullable.equals(that.salon_Nullable) : that.salon_Nullable != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityStateListener != null) ? 1 : 0);
    // always-empty slot, contributes 0
    result = 31 * result;
    // Example: with super hash h, no listeners, a player model set and a null salon, the result is
    // 31^6·h + 31, wrapping on int overflow.
    result = 31 * result + (playerModel_Nullable != null ? 1 : 0);
    result = 31 * result + (salon_Nullable != null ? salon_Nullable.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // super.toString() is appended after the closing brace, not inside it.
    return "SalonDetailHeaderAvBindingModel_{"
        + "playerModel=" + playerModel_Nullable
        + ", salon=" + salon_Nullable
        + "}"
        + super.toString();
  }
}
