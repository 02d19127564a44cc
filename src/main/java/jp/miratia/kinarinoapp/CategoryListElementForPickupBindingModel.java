/*
 * Describes one list row that shows a GenreDTO and hands the row's events to a GenreSelectListener
 * through the categorym_list_element_for_pickup layout. Callers fill dto and delegate with the
 * chained setters, then addTo puts the model into an Epoxy controller. Epoxy later runs
 * handlePreBind, the binding setters, handlePostBind and finally unbind on it. A first bind pushes
 * every variable into the layout binding, while a rebind over an earlier model of this class
 * pushes only the values that differ. equals and hashCode decide which field changes count as a
 * change, both for list diffing and for the checks that the model is not edited once added.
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
import jp.miratia.dto.item.GenreDTO;
import jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener;

/**
 * Epoxy data binding model binding a genre and a delegate.
 */
public class CategoryListElementForPickupBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks for bind, unbind and visibility events; equals and hashCode look only at
   * whether each one is set, never at which instance it is.
   */
  private OnModelBoundListener<CategoryListElementForPickupBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<CategoryListElementForPickupBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<CategoryListElementForPickupBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * Genre shown by the row; compared with equals both when diffing models and when deciding
   * whether to rebind it.
   */
  private GenreDTO dto;

  /**
   * Receives the row's events through the layout; only its presence counts in equals, hashCode and
   * the partial rebind, so replacing one non-null listener with another is not seen as a change.
   */
  private GenreSelectListener delegate;

  /**
   * Full bind: pushes dto and delegate into the binding. setVariable returns false when the layout
   * has no variable under that id, and that is turned into an IllegalStateException, so a layout
   * missing either variable fails on the first bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // numbers are the layout's data binding variable ids
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial bind used when the view already shows an earlier model. It falls back to the full bind
   * unless that model is of this class, then compares field by field. Example: old dto A and new
   * dto B not equal to A gives one setVariable for dto; old and new delegate both non-null gives
   * no call for delegate.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CategoryListElementForPickupBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CategoryListElementForPickupBindingModel that = (CategoryListElementForPickupBindingModel) previousModel;
    // Null-safe comparison: two nulls count as equal, while a null against a value counts as a
    // change.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, this.dto);
    }
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  /**
   * The base class unbinds the holder first; the unbind listener is told afterwards, only if one
   * is set.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Chained setter. onMutation runs before the write so Epoxy can report a change made after the
   * model was added to a controller.
   */
  public CategoryListElementForPickupBindingModel setDelegate(GenreSelectListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public CategoryListElementForPickupBindingModel setDto(GenreDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  /**
   * The bound listener runs first and the state check second, so a listener that edits this model
   * during the callback is caught by that check.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Equal only when base class equality holds, each listener is set on both sides or on neither,
   * dto values are equal, and delegate is set on both sides or on neither.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CategoryListElementForPickupBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryListElementForPickupBindingModel that = (CategoryListElementForPickupBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * Before binding, checks that the state recorded by addTo still holds, catching edits made
   * between adding and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Adds the model, then records its current state, which handlePreBind and handlePostBind compare
   * against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Returns this class instead of the base type so id calls can sit in a chain with this class's
   * setters.
   */
  @Override
  public CategoryListElementForPickupBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryListElementForPickupBindingModel id(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  /**
   * Mixes the same inputs as equals in the same order, using 1 or 0 for fields compared only by
   * presence, so equal models hash alike. Example with every field null and base hash h: the
   * result is h times 31 six times, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // placeholder term that is always 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  /**
   * Hands the visibility measurements straight to the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The listener, if set, hears of the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CategoryListElementForPickupBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Layout inflated for this row; its binding must declare the dto and delegate variables set
   * above.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.categorym_list_element_for_pickup;
  }

  /**
   * Lists dto and delegate, then appends the base class's own description.
   */
  @Override
  public String toString() {
    return "CategorymListElementForPickupBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
