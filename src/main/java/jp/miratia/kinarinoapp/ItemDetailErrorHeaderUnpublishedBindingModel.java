/*
 * Binds a single text body into the item_detail_error_header_unpublished data-binding layout as an
 * Epoxy list item. setBody stores the value through onMutation. equals and hashCode, which cover
 * the body and whether each listener is present, decide whether Epoxy sees a change. On a rebind
 * against a previous model of the same type, only a changed body is pushed to the view. The bound,
 * unbound and visibility listeners run only when non-null.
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

public class ItemDetailErrorHeaderUnpublishedBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Text handed to the layout's body variable; may be null, and null equals null in every
   * comparison here.
   */
  private String body;

  private OnModelBoundListener<ItemDetailErrorHeaderUnpublishedBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemDetailErrorHeaderUnpublishedBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<ItemDetailErrorHeaderUnpublishedBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails with this message before binding if the model changed after it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs after binding, and the following check also catches changes the
    // listener makes to the model.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told first, and the base class then handles the state change.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener is called only after the base class has finished unbinding.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  // The number is the layout's data binding variable id.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no body variable, which is reported as an exception
    // instead of leaving the text unset.
    if (!binding.setVariable(BR.body, body)) {
      throw new IllegalStateException("The attribute body was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type cannot be diffed, so the body is bound in full.
    if (!(previousModel instanceof ItemDetailErrorHeaderUnpublishedBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailErrorHeaderUnpublishedBindingModel that = (ItemDetailErrorHeaderUnpublishedBindingModel) previousModel;
    // For example, "A" replaced by an equal "A" is skipped, but "A" replaced by null rebinds. The
    // result of setVariable is not checked on this path.
    if (body != null ? !body.equals(that.body) : that.body != null) {
      binding.setVariable(BR.body, body);
    }
  }

  public ItemDetailErrorHeaderUnpublishedBindingModel setBody(String body) {
    // onMutation comes before the assignment so Epoxy can reject changes to a model already added
    // to a controller.
    onMutation();
    this.body = body;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemDetailErrorHeaderUnpublishedBindingModel)) return false;
    if (!super.equals(o)) return false;
    ItemDetailErrorHeaderUnpublishedBindingModel that = (ItemDetailErrorHeaderUnpublishedBindingModel) o;
    // Listener objects are compared only by presence; the body is compared by value.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (body != null ? !body.equals(that.body) : that.body != null) return false;
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_error_header_unpublished;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0, and the body adds its string hash or 0 when null,
    // with 31 as the multiplier at each step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // Slot of an always-absent listener, contributing 0.
    result = 31 * result;
    result = 31 * result + (body != null ? body.hashCode() : 0);
    return result;
  }

  @Override
  public ItemDetailErrorHeaderUnpublishedBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailErrorHeaderUnpublishedBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemDetailErrorHeaderUnpublishedBindingModel idNumbers(Number... keyNumbers) {
    super.id(keyNumbers);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Records, after the base add, the state that the pre- and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailErrorHeaderUnpublishedBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Shows the body and then the base class's text.
    return "ItemDetailErrorHeaderUnpublishedBindingModel_{" +
        "body=" + body +
        "}" + super.toString();
  }
}
