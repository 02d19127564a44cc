/*
 * Describes the bottom part of a salon profile in an Epoxy list. It carries a
 * PressDetailDTO.Profile and two delegates and binds them into the salon_profile_bottom layout's
 * data-binding variables. Callers chain id and the setters, each of which calls onMutation first,
 * then add the model to an EpoxyController. The profile is compared with its own equals, while
 * both delegates are compared only by whether they are null. That difference shapes equals,
 * hashCode and the partial rebind alike.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.CallSuper;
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
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import app.link.TextLinkDelegate;

public class SalonProfileBottomBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * These are optional callbacks for bind, unbind and visibility-state changes. They count in
   * equals and hashCode by presence only.
   */
  private OnModelBoundListener<SalonProfileBottomBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SalonProfileBottomBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SalonProfileBottomBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * The profile is compared through Profile.equals and hashed through Profile.hashCode, so those
   * methods decide when this model counts as changed.
   */
  private PressDetailDTO.Profile profile;
  /**
   * Both delegates count only by null-ness, so a new non-null delegate object leaves equals,
   * hashCode and the partial rebind unchanged.
   */
  private TextLinkDelegate textLinkDelegate;
  private PressDelegate pressViewDelegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A layout missing any of the three variables makes setVariable return false, which the full
    // bind turns into an IllegalStateException.
    if (!binding.setVariable(BR.profile, profile)) {
      throw new IllegalStateException("The attribute profile was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.textLinkDelegate, textLinkDelegate)) {
      throw new IllegalStateException("The attribute textLinkDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.pressViewDelegate, pressViewDelegate)) {
      throw new IllegalStateException("The attribute pressViewDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff, so everything goes through
    // the full bind and its checks.
    if (!(previousModel instanceof SalonProfileBottomBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonProfileBottomBindingModel that = (SalonProfileBottomBindingModel) previousModel;
    // profile is rebound when its null-ness differs or Profile.equals reports a change. An equal
    // but distinct Profile instance is not pushed again.
    if ((profile == null) != (that.profile == null) || (profile != null && !profile.equals(that.profile))) {
      binding.setVariable(BR.profile, this.profile);
    }
    // Delegates are rebound only on a null/non-null switch. A previous null textLinkDelegate with
    // a new non-null one calls setVariable; two different non-null ones do not.
    if ((textLinkDelegate == null) != (that.textLinkDelegate == null)) {
      binding.setVariable(BR.textLinkDelegate, this.textLinkDelegate);
    }
    if ((pressViewDelegate == null) != (that.pressViewDelegate == null)) {
      binding.setVariable(BR.pressViewDelegate, this.pressViewDelegate);
    }
  }

  @Override
  @CallSuper
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the optional unbound listener.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs first. The check after it throws if the bind or the listener changed
    // the model since addTo recorded its state.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails before binding if a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SalonProfileBottomBindingModel)) return false;
    // Base-class state is compared first, then listener presence, profile equality and delegate
    // presence.
    if (!super.equals(o)) return false;
    SalonProfileBottomBindingModel that = (SalonProfileBottomBindingModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((profile == null) != (that.profile == null) || (profile != null && !profile.equals(that.profile))) {
      return false;
    }
    if ((textLinkDelegate == null) != (that.textLinkDelegate == null)) {
      return false;
    }
    if ((pressViewDelegate == null) != (that.pressViewDelegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare the profile, textLinkDelegate and pressViewDelegate variables, or
    // the full bind throws.
    return R.layout.salon_profile_bottom;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, so later mutations are caught by the bind checks.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public SalonProfileBottomBindingModel id(long id) {
    // The id and spanSizeOverride overrides only narrow the return type for chaining.
    super.id(id);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public SalonProfileBottomBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public SalonProfileBottomBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which is never set
    result = 31 * result;
    // profile adds its own hashCode, or 0 when null. The two delegates that follow add only 1 or
    // 0, matching equals.
    result = 31 * result + (profile != null ? profile.hashCode() : 0);
    result = 31 * result + (textLinkDelegate != null ? 1 : 0);
    result = 31 * result + (pressViewDelegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The fields are listed first, then the base model's string is appended.
    return "SalonProfileBottomBindingModel_{"
        + "profile=" + profile
        + ", textLinkDelegate=" + textLinkDelegate
        + ", pressViewDelegate=" + pressViewDelegate
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    // This is a pass-through; the base class receives the raw visibility values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is called before the base class handles the state.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public SalonProfileBottomBindingModel setProfile(PressDetailDTO.Profile profile) {
    // onMutation runs before each store, so a model already added to a controller cannot be
    // changed silently. Every setter accepts null and returns this for chaining.
    onMutation();
    this.profile = profile;
    return this;
  }

  public SalonProfileBottomBindingModel setTextLinkDelegate(TextLinkDelegate textLinkDelegate) {
    onMutation();
    this.textLinkDelegate = textLinkDelegate;
    return this;
  }

  public SalonProfileBottomBindingModel setPressViewDelegate(PressDelegate pressViewDelegate) {
    onMutation();
    this.pressViewDelegate = pressViewDelegate;
    return this;
  }
}
