/*
 * Shows a not-found error view built from a ContentErrorHeader as one Epoxy list item, using
 * Android data binding. setContent stores the header before the model is added to a controller.
 * When the list binds the view, the one-argument setDataBindingVariables pushes content into the
 * layout, while the two-argument form pushes it only when it differs from the previously bound
 * model. equals and hashCode cover content and whether each listener is set, so they decide when
 * the list treats the item as changed. The pre- and post-bind hooks check that the model was not
 * altered after being added.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.ContentErrorHeader;

public class GalroLioNotFoundModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<GalroLioNotFoundModel, DataBindingHolder> onBindListener;

  private OnModelUnboundListener<GalroLioNotFoundModel, DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<GalroLioNotFoundModel, DataBindingHolder> visibilityStateListener;

  /**
   * Header shown by the layout. It may be null, and null is then passed to the layout as is.
   */
  private ContentErrorHeader content;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no matching variable, so a layout without
    // content fails here with an exception instead of binding nothing.
    if (!dataBinding.setVariable(BR.content, content)) {
      throw new IllegalStateException("The attribute content was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A first bind, or a previous model of another type, has no state to compare, so everything is
    // bound. The early return keeps the cast below from failing.
    if (!(previousModel instanceof GalroLioNotFoundModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    GalroLioNotFoundModel that = (GalroLioNotFoundModel) previousModel;
    // Rebinds only when content differs by a null-safe equals: null against null skips, while null
    // against a header rebinds. The setVariable result is not checked on this path.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      dataBinding.setVariable(BR.content, content);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before the write so the base class can reject a change to a model already
   * added to a controller. Returns this for chaining.
   */
  public GalroLioNotFoundModel setContent(ContentErrorHeader content) {
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that changes the model during binding is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyViewHolder, final DataBindingHolder holder,
      final int position) {
    // Runs before any binding, so a change made between adding and binding is reported before the
    // view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GalroLioNotFoundModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GalroLioNotFoundModel that = (GalroLioNotFoundModel) o;
    // Listeners are compared only by whether they are set, not by instance. Two models with
    // different non-null bind listeners and equal content are equal, so swapping one listener for
    // another is not seen as a change.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    return true;
  }

  @Override
  public GalroLioNotFoundModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public GalroLioNotFoundModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GalroLioNotFoundModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which matches equals, since equals looks only at whether a
    // listener is set.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot: only the multiplier is applied
    result = 31 * result;
    result = 31 * result + (content != null ? content.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      // The listener is told before the base class handles the new state.
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public GalroLioNotFoundModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.outfit_detail_not_found_view;
  }

  @Override
  public String toString() {
    return "GalroLioNotFoundViewBindingModel_{"
        + "content=" + content
        + "}"
        + super.toString();
  }
}
