/*
 * Describes one list item for an Epoxy-driven RecyclerView that shows a single title string
 * through the cart_order_footer_caption data-binding layout. The title is set with setTitle before
 * the model is added to a controller. On bind, the one-argument setter pushes it into the layout,
 * and the diffing overload re-pushes it only when it differs from the previously bound model.
 * equals and hashCode cover the title and whether each listener is set, and the pre- and post-bind
 * hooks check that this state has not changed since addTo recorded it.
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

public class CartOrderFooterCaptionBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  /**
   * Text for the layout's title variable; null is allowed and is passed through as null.
   */
  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, so a mismatch
    // between model and layout fails at the first bind instead of silently showing nothing.
    if (!binding.setVariable(BR.title, this.title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no previous model of this type there is nothing to diff against, so the variable is
    // written in full.
    if (!(previousModel instanceof CartOrderFooterCaptionBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CartOrderFooterCaptionBindingModel that = (CartOrderFooterCaptionBindingModel) previousModel;
    // Null-safe comparison: previous "Sale" and new "Sale" skips the write; "Sale" to null, or
    // null to "Sale", writes it; both null skips it.
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, this.title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The superclass releases the binding first, so the unbound listener sees the holder after
    // that cleanup.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs before the validation below, so a listener that changes this model
    // makes that check fail.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parentHolder, DataBindingEpoxyModel.DataBindingHolder boundHolder, int position) {
    // The same check before binding catches changes made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Each id overload delegates to the superclass and returns this type, so chained setter calls
   * keep the subclass type.
   */
  @Override
  public CartOrderFooterCaptionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CartOrderFooterCaptionBindingModel)) return false;
    // Base-class equality must hold before this class's own fields are compared.
    if (!super.equals(o)) return false;
    CartOrderFooterCaptionBindingModel that = (CartOrderFooterCaptionBindingModel) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null listeners still count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public CartOrderFooterCaptionBindingModel id(CharSequence idPair) {
    super.id(idPair);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current state for the later pre- and post-bind checks; it follows
    // super.addTo because those checks compare against what is stored here.
    addWithDebugValidation(controller);
  }

  @Override
  public CartOrderFooterCaptionBindingModel id(Number... idPairs) {
    super.id(idPairs);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwards to the superclass; no listener is told of these percentage updates.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, folding each value in with 31. With base hash h, no listeners
    // and a null title, the result is h·31^5. Setting the title to "a" adds its String hash, 97,
    // and int overflow wraps silently.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot, always adds 0
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified before the superclass handles the state change.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CartOrderFooterCaptionBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public CartOrderFooterCaptionBindingModel setTitle(String title) {
    // onMutation runs before the write so the base class can object to changing a model that was
    // already added; the method returns this for chaining.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.cart_order_footer_caption;
  }

  @Override
  public String toString() {
    // Only the title appears inside the braces; the superclass string, with its own fields, is
    // appended after them.
    return "CartOrderFooterCaptionBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
