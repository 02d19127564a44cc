package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import category.CategoryActionHandler;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import jp.miratia.dto.readings.CategoryDTO;

/**
 * Epoxy data-binding model for the layout returned by getDefaultLayout(), carrying a delegate and a category DTO.
 * The delegate is compared only by whether it is null, and the DTO by equals. The diffing setDataBindingVariables, equals and
 * hashCode all follow that split.
 */
public class CategoryListElementBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener<CategoryListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<CategoryListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CategoryListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  @Nullable
  private CategoryActionHandler delegate_Nullable;

  @Nullable
  private CategoryDTO dto_Nullable;

  // Layout resource id of this model's view.
  @Override
  protected int getDefaultLayout() {
    return R.layout.category_list_element;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The full setDataBindingVariables pushes every field without comparing. The number paired with each field must stay the same
    // here and in the diffing setDataBindingVariables. A false result throws, and the message treats it as the layout lacking that
    // variable.
    if (!binding.setVariable(BR.delegate, delegate_Nullable)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
    if (!binding.setVariable(BR.dto, dto_Nullable)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class has no fields to diff against, so every field is bound in
    // full.
    if (!(previousModel instanceof CategoryListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CategoryListElementBindingModel that = (CategoryListElementBindingModel) previousModel;
    // Only a change between null and non-null causes a rebind. Replacing one non-null delegate
    // with another is not pushed to the binding here.
    if ((delegate_Nullable == null) != (that.delegate_Nullable == null)) {
      binding.setVariable(BR.delegate, delegate_Nullable);
    }
    // Null-safe equals: two null DTOs count as equal, and null against non-null counts as a
    // change.
    if (dto_Nullable != null ? !dto_Nullable.equals(that.dto_Nullable) : that.dto_Nullable != null) {
      binding.setVariable(BR.dto, dto_Nullable);
    }
  }

  // Untyped entry points that forward to the typed handlers.

  @Override
  public void handlePostBind(Object holder, int position) {
    handlePostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    handlePreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public  void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  public void handlePostBind(DataBindingHolder holder, int position) {
    // The field is read once into a local so the null check and the call use the same listener.
    // The listener runs first, and validateStateHasNotChangedSinceAdded runs whether or not a listener is set.
    com.airbnb.epoxy.OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final DataBindingHolder holder) {
    // The superclass unbind runs first, then the listener registered through visibilityListener, if
    // there is one.
    super.unbind(holder);
    if (visibilityListener != null) {
      visibilityListener.onModelUnbound(this, holder);
    }
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    // The state listener is told before the superclass onVisibilityStateChanged sees the new state.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CategoryListElementBindingModel id(long id) {
    // Overridden only to narrow the return type, so chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public CategoryListElementBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code delegate} variable.
   */
  public CategoryListElementBindingModel setDelegate(@Nullable CategoryActionHandler delegate) {
    onMutation();
    this.delegate_Nullable = delegate;
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code dto} variable.
   */
  public CategoryListElementBindingModel setDto(@Nullable CategoryDTO dto) {
    onMutation();
    this.dto_Nullable = dto;
    return this;
  }

  @Override
  public CategoryListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if  (o == this) {
      return true;
    }
    if (!(o instanceof CategoryListElementBindingModel)) {
      return false;
    }
    // Superclass equality is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    CategoryListElementBindingModel that = (CategoryListElementBindingModel) o;
    // Listeners count only by presence, so models holding different non-null listeners still
    // compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((delegate_Nullable == null) != (that.delegate_Nullable == null)) {
      return false;
    }
    if (dto_Nullable != null ? !dto_Nullable.equals(that.dto_Nullable) : that.dto_Nullable != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityStateListener != null) ? 1 : 0);
    // always-empty slot, contributes 0
    result = 31 * result;
    // Example: with super hash h, no listeners, a delegate set and a null DTO, the result is
    // 31^6·h + 31, wrapping on int overflow.
    result = 31 * result + (delegate_Nullable != null ? 1 : 0);
    result = 31 * result + (dto_Nullable != null ? dto_Nullable.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // super.toString() is appended after the closing brace, not inside it.
    return "CategoryListElementBindingModel_{"
        + "delegate=" + delegate_Nullable
        + ", dto=" + dto_Nullable
        + "}"
        + super.toString();
  }
}
