/*
 * Describes an Epoxy list row that inserts blank space through the space_separator data-binding
 * layout, passing one Float, heightDp, into the layout variable of the same name. The height is
 * set with a chaining setter before addTo and must not change afterwards, which the checks around
 * each bind enforce. A rebind over an earlier model of this class sets heightDp only when
 * Float.equals says it changed, and equals and hashCode use the same comparison.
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

public class SpaceSeparatorBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional hooks that are invoked only when non-null. Their presence alone counts in equality
   * and hashing.
   */
  private OnModelBoundListener<SpaceSeparatorBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<SpaceSeparatorBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SpaceSeparatorBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;
  /**
   * Nullable height, passed to the layout unchanged; a null value is bound as null.
   */
  private Float heightDp_Float;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Fails if heightDp or a listener changed after addTo recorded the model's state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs before the check, so edits made inside it are also detected.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout has no heightDp variable, and this is turned into an
    // exception on the first bind.
    if (!dataBinding.setVariable(BR.heightDp, heightDp_Float)) {
      throw new IllegalStateException("The attribute heightDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class, null included, the height is always set.
    if (!(previousModel instanceof SpaceSeparatorBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SpaceSeparatorBindingModel that = (SpaceSeparatorBindingModel)previousModel;
    // For example, 8.0f then 16.0f sets 16.0f, 8.0f then 8.0f skips, and 0.0f then -0.0f sets,
    // because Float.equals tells the two zeros apart.
    if (heightDp_Float != null ? !heightDp_Float.equals(that.heightDp_Float) : that.heightDp_Float != null) {
      dataBinding.setVariable(BR.heightDp, heightDp_Float);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind finishes before the listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public SpaceSeparatorBindingModel heightDp(Float heightDp) {
    // onMutation comes before the assignment so the base model can block changes after the model
    // has been added.
    onMutation();
    this.heightDp_Float = heightDp;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The model's listener sees the state before the base class does.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwards, since no listener is kept for this event.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SpaceSeparatorBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpaceSeparatorBindingModel that = (SpaceSeparatorBindingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    // Uses the same null-aware Float.equals test as the rebind, so equal models never need the
    // height reset.
    if (heightDp_Float != null ? !heightDp_Float.equals(that.heightDp_Float) : that.heightDp_Float != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field's share is added after multiplying by 31, wrapping on overflow. For example, with
    // base hash h, no listeners and heightDp null, the result is h times 31 to the fifth power.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // empty slot for a visibility-changed listener, which this model has not
    result = 31 * result;
    result = 31 * result + (heightDp_Float != null ? heightDp_Float.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SpaceSeparatorBindingModel_{"
        + "heightDp=" + heightDp_Float
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.space_separator;
  }

  @Override
  public SpaceSeparatorBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceSeparatorBindingModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpaceSeparatorBindingModel id(Number... ids) {
    // Passes the varargs ids through and keeps this model's type for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public SpaceSeparatorBindingModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time state that handlePreBind compares against.
    addWithDebugValidation(controller);
  }
}
