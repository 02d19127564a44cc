/*
 * Passes a gift's precautions object into the gift_attention_text data binding layout as one Epoxy
 * row. The value arrives through setPrecautions, which calls onMutation so that it cannot change
 * once the model has been added to a controller. A full bind writes the variable, and a bind
 * against an earlier model of the same class writes it only when Precautions.equals reports a
 * difference. equals and hashCode use that same comparison plus the presence of each listener. The
 * pre-bind and post-bind hooks then check that the hash still matches the value taken in addTo.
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
import jp.miratia.dto.gift.MallItemsGiftDTO;

public class GiftAttentionTextBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called with the model, holder and position after a bind, when not null.
   */
  private OnModelBoundListener<GiftAttentionTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;

  /**
   * Called from unbind once the base class has finished its own unbind.
   */
  private OnModelUnboundListener<GiftAttentionTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<GiftAttentionTextBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;

  /**
   * Row content; its equals and hashCode decide whether a rebind rewrites it and whether two
   * models count as equal.
   */
  private MallItemsGiftDTO.Precautions precautions;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 135 is the data binding variable id of "precautions"
    if (!binding.setVariable(BR.precautions, precautions)) {
      // Thrown when the layout has no variable with this id, which setVariable signals by
      // returning false.
      throw new IllegalStateException("The attribute precautions was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // No earlier model of this class to diff against, so the full bind writes every variable.
    if (!(previousModel instanceof GiftAttentionTextBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GiftAttentionTextBindingModel that = (GiftAttentionTextBindingModel) previousModel;
    // Rewrites only on a change: two nulls count as equal, and a null on only one side counts as a
    // change.
    if ((this.precautions != null ? !this.precautions.equals(that.precautions) : that.precautions != null)) {
      binding.setVariable(BR.precautions, this.precautions);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base class unbinds first, then the listener, when present, is told the holder was
    // released.
    super.unbind(holder);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    // This check runs after the listener on purpose, so that a listener which changed a field
    // during the bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Throws when a setter ran between addTo and this bind, comparing hashCode with the hash
    // recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GiftAttentionTextBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GiftAttentionTextBindingModel)) return false;
    // Base-class state such as the id is compared before any field of this class.
    if (!super.equals(o)) return false;
    GiftAttentionTextBindingModel that = (GiftAttentionTextBindingModel) o;
    // Only whether each listener is null matters, which keeps equality independent of listener
    // identity.
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // Relies on Precautions.equals; if it is left as identity, a copy with the same content counts
    // as a different model.
    if ((this.precautions != null ? !this.precautions.equals(that.precautions) : that.precautions != null)) {
      return false;
    }
    return true;
  }

  @Override
  public GiftAttentionTextBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so that the model is in the controller before its current hash is
    // recorded for the bind-time checks.
    addWithDebugValidation(controller);
  }

  /**
   * Combines several numbers into a single id and returns this class for chaining.
   */
  public GiftAttentionTextBindingModel idsFromNumbers(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwards unchanged; no per-percentage listener is kept here.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // Same terms and order as equals. For example, with only the bound listener set and null
    // precautions, the result is h*31^5 + 31^3, where h is the base hash, because the 1 from the
    // first listener term is multiplied by 31 three more times.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot in the hash layout, always 0
    result = 31 * result;
    result = 31 * result + (precautions != null ? precautions.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      // The listener hears about the state change before the base class handles it.
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public GiftAttentionTextBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Applies the span callback through the base class and returns this class for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public GiftAttentionTextBindingModel setPrecautions(MallItemsGiftDTO.Precautions precautions) {
    // Must come before the assignment so that an already-added model rejects the change.
    this.onMutation();
    this.precautions = precautions;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.gift_attention_text;
  }

  @Override
  public String toString() {
    // Shows the precautions value, then the base class description.
    return "GiftAttentionTextBindingModel_{" +
        "precautions=" + precautions +
        "}" + super.toString();
  }
}
