/*
 * Holds one title string and shows it in the category_list_for_pickup_item layout through data
 * binding, as a single Epoxy list row. Callers set the title and listeners through chained
 * setters, each of which calls onMutation() first, and then addTo hands the model to an
 * EpoxyController. The pre-bind and post-bind hooks check that nothing changed the model after it
 * was added. On rebind, the two-argument setDataBindingVariables compares against the previous
 * model and pushes the title only if it differs. equals and hashCode cover the title and only
 * whether each listener is set, and Epoxy's diffing uses them to decide whether a row must be
 * rebound.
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

public class CategoryListForPickupItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Fired by handlePostBind after the row is bound. Only whether it is set counts in equals and
   * hashCode, not which listener it is.
   */
  private OnModelBoundListener onBindListener_EpoxyGeneratedModel;

  /**
   * Fired by unbind() after the superclass unbind has run.
   */
  private OnModelUnboundListener onBoundListener_EpoxyGeneratedModel;

  /**
   * Notified in onVisibilityStateChanged before the superclass handles the same state.
   */
  private OnModelVisibilityStateChangedListener onVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Bound to the layout variable BR.title. It may be null, and a null title equals only another
   * null title.
   */
  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, so a layout
    // without title fails at once instead of rendering an empty row.
    if (!binding.setVariable(BR.title, this.title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // When the holder last showed another model type, there is nothing to compare against, so the
    // full bind runs.
    if(!(previousModel instanceof CategoryListForPickupItemModel)) {
       setDataBindingVariables(binding);
       return;
    }
    CategoryListForPickupItemModel that = (CategoryListForPickupItemModel) previousModel;
    // Null-safe change check. For example, null followed by "Tops" rebinds, while "Tops" followed
    // by "Tops" skips setVariable and leaves the binding as it was.
    if(this.title != null ? !this.title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title,this.title);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if(onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that calls a setter during bind is reported with this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holderView,
      DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Catches setter calls made after addTo but before this holder is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if(onBoundListener_EpoxyGeneratedModel != null) {
       onBoundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CategoryListForPickupItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryListForPickupItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    CategoryListForPickupItemModel that = (CategoryListForPickupItemModel) o;

    // Listeners are compared only as set or unset, so swapping one non-null listener for another
    // does not make the models unequal.
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onBoundListener_EpoxyGeneratedModel == null) != (that.onBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }

    return true;
  }

  @Override
  public CategoryListForPickupItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Turns on the debug checks that handlePreBind and handlePostBind later run for this
    // controller.
    addWithDebugValidation(controller);
  }

  @Override public CategoryListForPickupItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public CategoryListForPickupItemModel setOnBindListener(OnModelBoundListener onBindListener) {
    // onMutation runs before the field is written, so Epoxy can check whether the model may still
    // be changed.
    onMutation();
    this.onBindListener_EpoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. With a base hash h, only the bind listener set
    // and a null title, the steps give 31h+1, 961h+31, 29791h+961, 923521h+29791 and finally
    // 28629151h+923521, and int overflow simply wraps.
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder info) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener sees the new state first, then the superclass handles it.
    if(onVisibilityChangedListener_EpoxyGeneratedModel != null)
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CategoryListForPickupItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public CategoryListForPickupItemModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare a title variable, or setDataBindingVariables
    // throws.
    return R.layout.category_list_for_pickup_item;
  }

  @Override
  public String toString() {
    return "CategoryListForPickupItemBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
