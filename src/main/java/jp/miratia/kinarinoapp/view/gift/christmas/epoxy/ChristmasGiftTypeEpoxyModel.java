/*
 * Epoxy model that creates holders for the christmas_gift_type layout and carries a gift type DTO
 * and a delegate in fields inherited from ChristmasGiftTypeModel. Epoxy's lifecycle calls
 * (pre-bind, post-bind, unbind, visibility) are routed through the validateBind, bindModel,
 * unbindModel and dispatch helpers, which notify optional listeners around the superclass
 * behavior. Setters call onMutation before assigning, so Epoxy's checks can see changes made after
 * the model was added to a controller. Equality and hashing count listeners only by presence and
 * compare dto and delegate by value.
 */
package jp.miratia.kinarinoapp.view.gift.christmas.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.dto.gift.ChristmasGiftDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftTypeDialogFragment;

public class ChristmasGiftTypeEpoxyModel
    extends ChristmasGiftTypeModel
    implements
        GeneratedModel<ChristmasGiftTypeModel.ChristmasGiftTypeHolder> {
  /**
   * Optional callbacks; equals and hashCode look only at whether each is null, not at which object
   * it is.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      ChristmasGiftTypeModel.ChristmasGiftTypeHolder object) {
    // Routed through dispatchVisibilityChanged, which involves no listener and only calls the
    // superclass handler.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChristmasGiftTypeModel.ChristmasGiftTypeHolder object) {
    // Goes through dispatchVisibilityStateChanged rather than super so the visibility listener is
    // also told.
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(ChristmasGiftTypeModel.ChristmasGiftTypeHolder object) {
    // Goes through unbindModel so the unbound listener is notified after the superclass unbind.
    unbindModel(object);
  }

  @Override
  protected ChristmasGiftTypeHolder createNewHolder(ViewParent parent) {
    // Each call builds a fresh holder; the parent view is not used.
    return new ChristmasGiftTypeHolder();
  }

  @Override
  public void handlePostBind(ChristmasGiftTypeModel.ChristmasGiftTypeHolder object, int position) {
    // Epoxy calls this after binding; bindModel notifies the bound listener and then re-checks the
    // model state.
    bindModel(object, position);
  }

  public ChristmasGiftTypeEpoxyModel setListener(ChristmasGiftTypeDialogFragment.ChristmasGiftTypeDialogDelegate delegate) {
    // onMutation is called before the assignment, letting Epoxy's mutation checks see the change
    // on a model already added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ChristmasGiftTypeModel.ChristmasGiftTypeHolder object, int position) {
    // Before binding, checks that the model was not changed between being added and being bound.
    validateBind(epoxyHolder, object, position);
  }

  public ChristmasGiftTypeEpoxyModel setGiftType(ChristmasGiftDTO.MoreButton.ModalContent.TabInfo.GiftType dto) {
    onMutation();
    // Replaces the inherited dto; a different dto changes both equals and hashCode.
    this.dto = dto;
    return this;
  }

  /**
   * Order: the bound listener runs first, then validateStateHasNotChangedSinceAdded gets the during-bind message with the same
   * position.
   */
  public void bindModel(ChristmasGiftTypeModel.ChristmasGiftTypeHolder object, int modelPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, modelPosition);
    }
    // Because this runs after the listener, any change the listener makes to this model is caught
    // by this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
  }

  public void validateBind(EpoxyViewHolder epoxyViewHolder,
      ChristmasGiftTypeModel.ChristmasGiftTypeHolder object, int position) {
    // Same state check as bindModel uses, with a message that names the gap between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChristmasGiftTypeEpoxyModel id(long id) {
    // Overridden only so chained calls keep returning this subclass type.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChristmasGiftTypeEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ChristmasGiftTypeEpoxyModel that = (ChristmasGiftTypeEpoxyModel) o;
    // Listeners compare by presence alone: two models whose bound listeners are different non-null
    // objects still pass this check.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // dto and delegate compare with equals, with two nulls counting as equal.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    return true;
  }

  public ChristmasGiftTypeEpoxyModel setLabel(CharSequence label) {
    // The label becomes the model id through the CharSequence overload of super.id, so two models
    // with the same label get the same id.
    super.id(label);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs before addWithDebugValidation for the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void dispatchVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      ChristmasGiftTypeModel.ChristmasGiftTypeHolder object) {
    // No listener is involved here; the call goes straight to the superclass.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, ChristmasGiftTypeModel.ChristmasGiftTypeHolder object) {
    // The visibility listener is told before super.onVisibilityStateChanged sees the change.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when set and 0 when null, keeping hashCode consistent
    // with the presence-only comparison.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  public ChristmasGiftTypeEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Hands the callback to Epoxy's spanSizeOverride and returns this for chaining.
    super.spanSizeOverride(callback);
    return this;
  }

  public void unbindModel(ChristmasGiftTypeModel.ChristmasGiftTypeHolder object) {
    // Reverse of bind: super.unbind runs first, then the unbound listener.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout unless another layout was set on the model.
    return R.layout.christmas_gift_type;
  }

  @Override
  public String toString() {
    // Includes dto and delegate but none of the listener fields, then appends the superclass
    // string.
    return "ChristmasGiftTypeElementBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

}
