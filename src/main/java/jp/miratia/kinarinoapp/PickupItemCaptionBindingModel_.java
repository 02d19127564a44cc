/*
 * Backs a RecyclerView row from the pickup_item_caption layout that shows one String title through
 * data binding, as an Epoxy model. The caller sets id and title, addTo captures the state, and the
 * pre- and post-bind hooks check that it has not changed since. On bind, title goes to the layout
 * in full, or only when it differs from the title of a previous model of this class held by the
 * same view. equals and hashCode combine the base state, whether each listener is set, and title.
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

public class PickupItemCaptionBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PickupItemCaptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;

  private OnModelUnboundListener<PickupItemCaptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;

  private OnModelVisibilityStateChangedListener<PickupItemCaptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Null is allowed; it is bound as null and equals another null title.
   */
  private String title;

  public PickupItemCaptionBindingModel_ title(String title) {
    // Must come before the write so the base model can detect edits made after the model was
    // added.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The snapshot taken here is what the pre- and post-bind validation compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      // Listener first, then the base class, for every visibility state change.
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
    return R.layout.pickup_item_caption;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the check, so edits it makes are caught.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 194 is the data binding variable id of "title"
    if (!binding.setVariable(BR.title, title)) {
      // setVariable returns false when the layout has no title variable; binding stops with this
      // exception.
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Null or another model type falls back to the full bind, which also checks that the variable
    // exists.
    if (!(previousModel instanceof PickupItemCaptionBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    PickupItemCaptionBindingModel_ that = (PickupItemCaptionBindingModel_) previousModel;
    // String equals decides; "A" replaced by "A" skips the rebind, while null replaced by "A"
    // rebinds.
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, this.title);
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
    if (!(o instanceof PickupItemCaptionBindingModel_)) return false;
    if (!super.equals(o)) return false;
    PickupItemCaptionBindingModel_ that = (PickupItemCaptionBindingModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    // title is compared by value, while the listeners are compared only by whether each is set.
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // Multiplying by 961 (31 squared) shifts the base by two slots; a null title adds 0, otherwise
    // its String hash.
    result = 961 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public PickupItemCaptionBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PickupItemCaptionBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PickupItemCaptionBindingModel_ id(Number... ids) {
    // The varargs id form, returned as this type for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public PickupItemCaptionBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Shows title, then appends the base model's own string.
    return "PickupItemCaptionBindingModel_{" +
        "title=" + title +
        "}" + super.toString();
  }
}
