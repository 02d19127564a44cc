/*
 * Describes a spacer row from the space_with_background layout, bound to a height, a start margin
 * and a background value through data binding in an Epoxy list. Callers chain heightDp,
 * marginStartDp, background and id. addTo records the state that the pre- and post-bind hooks
 * later compare, so changes made after adding are reported. On bind, all three values go to the
 * layout with a check that each variable exists. When the view last held a model of this class,
 * only the values that differ are set. equals and hashCode use the three values, the base state
 * and whether each listener is set.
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

public class SpaceWithBackgroundBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SpaceWithBackgroundBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<SpaceWithBackgroundBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<SpaceWithBackgroundBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Boxed, so null can reach the layout. Float equality compares bit patterns, so 0.0f and -0.0f
   * differ and NaN equals NaN.
   */
  private Float heightDp;

  /**
   * Same boxing and equality rules as heightDp.
   */
  private Float marginStartDp;

  /**
   * Passed unchanged to the layout's background variable and compared by Integer value.
   */
  private Integer background;

  public SpaceWithBackgroundBindingModel_ heightDp(Float heightDp) {
    // Each setter calls onMutation first so the base model can catch edits made after adding.
    onMutation();
    this.heightDp = heightDp;
    return this;
  }

  public SpaceWithBackgroundBindingModel_ marginStartDp(Float marginStartDp) {
    onMutation();
    this.marginStartDp = marginStartDp;
    return this;
  }

  public SpaceWithBackgroundBindingModel_ background(Integer background) {
    onMutation();
    this.background = background;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures state for the two validate calls made during binding.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      // Listener runs before the base class handles the state change.
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.space_with_background;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener fires before the post-bind check, so its edits are also reported.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 66, 103 and 11 are the data binding variable ids of "heightDp", "marginStartDp" and "background"
    if (!binding.setVariable(BR.heightDp, heightDp)) {
      // The three checks run in order, so a layout missing heightDp fails before marginStartDp or
      // background are set.
      throw new IllegalStateException("The attribute heightDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.marginStartDp, marginStartDp)) {
      throw new IllegalStateException("The attribute marginStartDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.background, background)) {
      throw new IllegalStateException("The attribute background was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model, or one of another class, gets the full checked bind.
    if (!(previousModel instanceof SpaceWithBackgroundBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    SpaceWithBackgroundBindingModel_ that = (SpaceWithBackgroundBindingModel_) previousModel;
    // Each value is compared on its own, so changing only background from 1 to 2 sets just the
    // background variable. These calls do not check setVariable's result.
    if (this.heightDp != null ? !this.heightDp.equals(that.heightDp) : that.heightDp != null) {
      binding.setVariable(BR.heightDp, this.heightDp);
    }
    if (this.marginStartDp != null ? !this.marginStartDp.equals(that.marginStartDp) : that.marginStartDp != null) {
      binding.setVariable(BR.marginStartDp, this.marginStartDp);
    }
    if (this.background != null ? !this.background.equals(that.background) : that.background != null) {
      binding.setVariable(BR.background, this.background);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpaceWithBackgroundBindingModel_)) return false;
    if (!super.equals(o)) return false;
    SpaceWithBackgroundBindingModel_ that = (SpaceWithBackgroundBindingModel_) o;
    // Listeners are matched by presence only; the three values are matched by equals, with null
    // equal to null.
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if (heightDp != null ? !heightDp.equals(that.heightDp) : that.heightDp != null) return false;
    if (marginStartDp != null ? !marginStartDp.equals(that.marginStartDp) : that.marginStartDp != null) return false;
    if (background != null ? !background.equals(that.background) : that.background != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // 961 is 31 squared, and each later field adds one factor of 31. With listeners unset and all
    // values null, the result is super.hashCode() times 31 to the seventh, wrapping on int
    // overflow.
    result = 961 * result + (heightDp != null ? heightDp.hashCode() : 0);
    result = 31 * result + (marginStartDp != null ? marginStartDp.hashCode() : 0);
    result = 31 * result + (background != null ? background.hashCode() : 0);
    return result;
  }

  @Override
  public SpaceWithBackgroundBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceWithBackgroundBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpaceWithBackgroundBindingModel_ id(Number... ids) {
    // The varargs id form, returning this type so the value setters can follow.
    super.id(ids);
    return this;
  }

  @Override
  public SpaceWithBackgroundBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Lists the three values in field order, then the base model's string.
    return "SpaceWithBackgroundBindingModel_{" +
        "heightDp=" + heightDp +
        ", marginStartDp=" + marginStartDp +
        ", background=" + background +
        "}" + super.toString();
  }
}
