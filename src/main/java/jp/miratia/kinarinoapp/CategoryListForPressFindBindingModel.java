/*
 * Describes one category row for an Epoxy list whose layout binds a single CategoriesDTO variable.
 * A caller sets the DTO and an optional bind listener through chaining setters, then adds the
 * model to a controller. addTo records the model's state, and the pre- and post-bind hooks check
 * that hashCode still matches it, so every field that affects binding also feeds equals and
 * hashCode. When rebinding against an older model of this class, the binding is updated only if
 * the DTO changed.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.readings.CategoriesDTO;

public class CategoryListForPressFindBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Called from bindChecked after each bind; set through onBind.
   */
  private OnModelBoundListener<CategoryListForPressFindBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
  /**
   * Holds an unbound listener; unbind calls it after the superclass has finished unbinding the
   * holder.
   */
  private OnModelUnboundListener<CategoryListForPressFindBindingModel, DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;
  /**
   * Holds a visibility-state listener, called from onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<CategoryListForPressFindBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private CategoriesDTO dto;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, so a layout
    // without a dto variable fails here at once instead of rendering blank.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previousModel, or one of another class, gives no old values to compare, so every
    // variable is set and checked.
    if (!(previousModel instanceof CategoryListForPressFindBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CategoryListForPressFindBindingModel that = (CategoryListForPressFindBindingModel) previousModel;
    // Null-safe equality: the variable is re-set only when the DTO differs by equals, for example
    // old null and new non-null, or two DTOs that are not equal.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, dto);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    bindChecked((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    checkChangedBeforeBind(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (modelBoundListener != null) {
      modelBoundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before the assignment so Epoxy's debug validation can reject a change made
   * after the model was added to a controller.
   */
  public CategoryListForPressFindBindingModel setDto(CategoriesDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public void bindChecked(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that changes the model is caught against
    // the hash recorded at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public CategoryListForPressFindBindingModel onBind(
      OnModelBoundListener<CategoryListForPressFindBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.bindListener = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CategoryListForPressFindBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryListForPressFindBindingModel that = (CategoryListForPressFindBindingModel) o;
    // Listeners are compared only by presence, not identity: two models with different non-null
    // bind listeners are equal.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    return true;
  }

  @Override
  public CategoryListForPressFindBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the superclass adds the model, this records the current hashCode, which the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public CategoryListForPressFindBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CategoryListForPressFindBindingModel withIds(
      Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when present and 0 when absent, matching equals, which looks only at
    // presence.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    // slot of a listener this model never holds
    result = 31 * result + (0);
    // A null DTO contributes 0, which is consistent with equals treating two null DTOs as equal.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    return result;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.category_list_for_press_find;
  }

  @Override
  public String toString() {
    return "CategoryListForPressFindBindingModel_{"
        + "dto=" + dto
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float totalModelHeight, float currentPosition, int carouselWidth,
      int carouselHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(totalModelHeight, currentPosition, carouselWidth, carouselHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int carouselWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears about the new state before the superclass handles it, and the int
    // argument is passed through unchanged.
    if (unbindListener != null) {
      unbindListener.onVisibilityStateChanged(this, holder, carouselWidth);
    }
    super.onVisibilityStateChanged(carouselWidth, holder);
  }

  @Override
  public CategoryListForPressFindBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback listener) {
    super.spanSizeOverride(listener);
    return this;
  }
}
