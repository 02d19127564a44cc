/*
 * Describes a fixed list item for an Epoxy-driven RecyclerView that inflates the
 * rich_search_topics layout and pushes no data variables into it. Its only configurable state is
 * the bound and unbound listeners, which callers set through chained setters before the model is
 * added to a controller. Equality therefore comes from the base-class fields plus whether each
 * listener is present. The pre- and post-bind hooks check that this state is unchanged since addTo
 * recorded it.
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

public class RichSearchTopicsBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  /**
   * The layout receives no variables, so a full bind writes nothing and cannot fail on a missing
   * variable.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type triggers the full bind, which is empty here; a previous
    // model of this type leaves the binding untouched.
    if (!(previousModel instanceof RichSearchTopicsBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Base-class cleanup runs first, then the unbound listener, if any, is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener receives the adapter position first; the validation after it fails if the
    // listener, or anything else, changed this model during the bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parentHolder, DataBindingEpoxyModel.DataBindingHolder boundHolder, int position) {
    // Catches changes made between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this type so chained calls keep working.
   */
  @Override
  public RichSearchTopicsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RichSearchTopicsBindingModel)) return false;
    // Base equality comes first. Listeners are then compared only by presence, so two models with
    // different non-null bound listeners are equal, and swapping one for the other is not seen as
    // a change.
    if (!super.equals(o)) return false;
    RichSearchTopicsBindingModel that = (RichSearchTopicsBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public RichSearchTopicsBindingModel id(CharSequence idPair) {
    super.id(idPair);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time state that both validation hooks compare against; it must follow
    // super.addTo.
    addWithDebugValidation(controller);
  }

  public RichSearchTopicsBindingModel setBoundListener(
      OnModelBoundListener<RichSearchTopicsBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    // onMutation precedes the write. Going from no listener to one flips that slot in equals and
    // hashCode, and null clears it again.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public RichSearchTopicsBindingModel setUnboundListener(
      OnModelUnboundListener<RichSearchTopicsBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener) {
    // The same pattern applies to the unbound listener: a mutation check, then the store, then
    // this is returned for chaining.
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public int hashCode() {
    // With base hash h and no listener set, the result is h·31^4. A bound listener alone gives
    // h·31^4 + 31^3, which is h·31^4 + 29791.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot, always adds 0
    result = 31 * result;
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwards percentage visibility to the superclass.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Notifies the visibility-state listener, if one is set, before the superclass handles the
    // change.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * The superclass stores the span callback; this type is returned for chaining.
   */
  @Override
  public RichSearchTopicsBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.rich_search_topics;
  }

  /**
   * The braces stay empty because the class holds no data fields of its own; the superclass string
   * follows.
   */
  @Override
  public String toString() {
    return "RichSearchTopicsBindingModel_{"
        + "}"
        + super.toString();
  }
}
