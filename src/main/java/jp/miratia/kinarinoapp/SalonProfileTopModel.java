/*
 * Builds the list item for the salon_profile_top layout, binding a PressDetailDTO.Profile, a
 * TextLinkDelegate and a PressDelegate into three data variables. A first bind, or a rebind over a
 * model of another type, pushes all three and throws if the layout lacks one. A rebind over a
 * model of this class pushes profile when it no longer equals the previous one, and a delegate
 * only when it turns from null to set or back. Setters call onMutation, and the hashCode recorded
 * by addTo is checked again before and after each bind, so a change after adding fails fast.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import app.link.TextLinkDelegate;

public class SalonProfileTopModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SalonProfileTopModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<SalonProfileTopModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<SalonProfileTopModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout has no variable with this id; model and layout are out of
    // step, so the bind stops with an exception rather than silently skipping it.
    if (!dataBinding.setVariable(BR.profile, profile)) {
      throw new IllegalStateException("The attribute profile was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.textLinkDelegate, textLinkDelegate)) {
      throw new IllegalStateException("The attribute textLinkDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.pressViewDelegate, pressViewDelegate)) {
      throw new IllegalStateException("The attribute pressViewDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel< ? > previousModel) {
    if (!(previousModel instanceof SalonProfileTopModel)) {
      setDataBindingVariables(dataBinding);
      // Without this return the cast below would throw for a model of another type.
      return;
    }
    SalonProfileTopModel that = (SalonProfileTopModel) previousModel;
    // Null-safe comparison: profile is pushed when exactly one side is null or when both are set
    // and not equal; an equal profile leaves the binding as it is.
    if (profile != null ? !profile.equals(that.profile) : that.profile != null) {
      dataBinding.setVariable(BR.profile, profile);
    }
    // Both delegates count only by presence, so replacing one non-null delegate with another skips
    // the call and the earlier delegate stays bound.
    if ((this.textLinkDelegate == null) != (that.textLinkDelegate == null)) {
      dataBinding.setVariable(BR.textLinkDelegate, textLinkDelegate);
    }
    if ((this.pressViewDelegate == null) != (that.pressViewDelegate == null)) {
      dataBinding.setVariable(BR.pressViewDelegate, pressViewDelegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is told after the base class has done its own unbind.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  private PressDetailDTO.Profile profile;

  public SalonProfileTopModel profile(PressDetailDTO.Profile profile) {
    // onMutation runs before the write so that changing a model already added to a controller is
    // caught.
    onMutation();
    this.profile = profile;
    return this;
  }

  private TextLinkDelegate textLinkDelegate;

  public SalonProfileTopModel textLinkDelegate(TextLinkDelegate textLinkDelegate) {
    onMutation();
    this.textLinkDelegate = textLinkDelegate;
    return this;
  }

  private PressDelegate pressViewDelegate;

  public SalonProfileTopModel pressViewDelegate(PressDelegate pressViewDelegate) {
    onMutation();
    this.pressViewDelegate = pressViewDelegate;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures hashCode at add time, which handlePreBind and handlePostBind compare with the
    // current value.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked after the listener, so a change made from inside it is reported too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Fails if hashCode differs from the value saved in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SalonProfileTopModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonProfileTopModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SalonProfileTopModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SalonProfileTopModel)) return false;
    if (!super.equals(o)) return false;
    SalonProfileTopModel that = (SalonProfileTopModel) o;
    // Listeners and delegates are compared by presence alone and profile by its equals, so diffing
    // counts a model as changed when its profile content changes or a field is set or cleared.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (profile != null ? !profile.equals(that.profile) : that.profile != null) return false;
    if ((textLinkDelegate == null) != (that.textLinkDelegate == null)) return false;
    if ((pressViewDelegate == null) != (that.pressViewDelegate == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // For example, base hash h, no listeners, profile null and both delegates set: the listener
    // terms and the empty slot give 31^4·h, the null profile 31^5·h, then 31^6·h + 1 and finally
    // 31^7·h + 32, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    result = 31 * result + (profile != null ? profile.hashCode() : 0);
    result = 31 * result + (textLinkDelegate != null ? 1 : 0);
    result = 31 * result + (pressViewDelegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints each attribute with its toString, then appends the base description.
    return "SalonProfileTopBindingModel_{"
        + "profile=" + profile
        + ", textLinkDelegate=" + textLinkDelegate
        + ", pressViewDelegate=" + pressViewDelegate
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated when no other layout is set on the model.
    return R.layout.salon_profile_top;
  }
}
