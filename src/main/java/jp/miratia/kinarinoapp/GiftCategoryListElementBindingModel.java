/*
 * Describes one row of a gift category list: it feeds an element value and a GiftCategoryListener
 * into the gift_category_list_element data-binding layout for an Epoxy-driven list. Callers set
 * both values through the chained setters and then add the model to an EpoxyController. From then
 * on the model's hashCode is the snapshot that the bind-time checks compare against. At bind time
 * either both layout variables are written, or, when a previous model of this class is supplied,
 * only those that differ from it. equals and hashCode follow the element by value, but the
 * delegate and the three listeners only by whether they are set.
 */
package jp.miratia.kinarinoapp;

import jp.miratia.dto.core.Gift1;

public class GiftCategoryListElementBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Returned by getDefaultLayout; that layout must declare both element and delegate variables, or
   * the full bind throws.
   */
  private static final int LAYOUT = R.layout.gift_category_list_element;
  /**
   * equals and hashCode look only at whether this and the two listeners below are set, so
   * replacing one non-null listener with another counts as no change.
   */
  private com.airbnb.epoxy.OnModelBoundListener<GiftCategoryListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<GiftCategoryListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<GiftCategoryListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, so the unbound listener is called only after the base class has
    // finished with the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LAYOUT;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);

    // When the controller has debug validation on, this records the model's hashCode so the two
    // bind checks below have something to compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener hears of the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Throws with this message if the hashCode differs from the one recorded when the model was
    // added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model's
    // fields makes that check throw.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Compared with equals both for rebinding and for model equality, so its own equals and hashCode
   * decide when the row is redrawn.
   */
  private jp.miratia.dto.core.Gift1.Gift2 element;

  /**
   * Only its presence, not which listener it is, counts in equals, hashCode and the partial
   * rebind.
   */
  private jp.miratia.kinarinoapp.view.gift.category.GiftCategoryListener delegate;

  public GiftCategoryListElementBindingModel element(Gift1.Gift2 element) {
    // onMutation runs before the assignment, so a model that is already added and under validation
    // is rejected before its state changes.
    onMutation();
    this.element = element;
    return this;
  }

  public GiftCategoryListElementBindingModel delegate(jp.miratia.kinarinoapp.view.gift.category.GiftCategoryListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with this id; that becomes an
    // IllegalStateException instead of a row that silently binds nothing.
    if (!binding.setVariable(BR.element, element)) {
      throw new IllegalStateException("The attribute element was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A null previous model, or one of another class, gives nothing to diff against, so both
    // variables are written in full.
    if (!(previousModel instanceof GiftCategoryListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    GiftCategoryListElementBindingModel that = (GiftCategoryListElementBindingModel) previousModel;
    // Null-safe comparison: element is rewritten when exactly one side is null, or when both are
    // set but not equal.
    if ((element != null ? !element.equals(that.element) : that.element != null)) {
      binding.setVariable(BR.element, element);
    }
    // Only a switch between null and non-null rewrites delegate; if both models hold different
    // non-null listeners, the binding keeps the one written earlier.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public GiftCategoryListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftCategoryListElementBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GiftCategoryListElementBindingModel spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GiftCategoryListElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GiftCategoryListElementBindingModel that = (GiftCategoryListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((element != null ? !element.equals(that.element) : that.element != null)) {
      return false;
    }
    return (delegate == null) == (that.delegate == null);
  }

  @Override
  public int hashCode() {
    // Each slot is folded in as 31 * result plus its value, with silent int wraparound; listeners
    // and delegate add 1 when set. Example: base hash 1, only boundListener and delegate set,
    // element null gives 32, 992, 30752, 29552672, then 916132833.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // 31 * 31: one hashed slot always contributes 0
    result = 961 * result + (element != null ? element.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists element and delegate, then appends the base class's string; the listeners are not
    // printed.
    return "GiftCategoryListElementBindingModel_{"
        + "element=" + element
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
