/*
 * Describes one Epoxy list row backed by the christmas_gift_search_condition_list layout, carrying
 * a single int that is pushed into the layout's titleRes data-binding variable. The fluent setters
 * mark the model as mutated and return it, so a controller can configure and add the model in one
 * chain. When the row binds, the full path is taken the first time and the diff path when a model
 * of this class is reused. Bound, unbound and visibility listeners are called around the base
 * behaviour, and both bind hooks check that the model's hash has not moved since it was added.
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

public class ChristmasGiftSearchConditionListBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  /**
   * The int written into the layout variable titleRes; equals, hashCode and the diff bind all
   * compare it by value, so any change to it counts as a real change of the model.
   */
  private int titleRes;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the binding class has no variable with this id, so a layout
    // that lacks titleRes fails loudly on the first bind instead of leaving the view blank.
    if (!dataBinding.setVariable(BR.titleRes, titleRes)) {
      throw new IllegalStateException("The attribute titleRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another class (or null) gives nothing to compare against, so every
    // variable is written through the full path.
    if (!(previousModel instanceof ChristmasGiftSearchConditionListBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ChristmasGiftSearchConditionListBindingModel that = (ChristmasGiftSearchConditionListBindingModel) previousModel;
    // Only a changed value is written; for example a previous titleRes of 3 and a new one of 3
    // skip setVariable and leave the bound view untouched.
    if (titleRes != that.titleRes) {
      dataBinding.setVariable(BR.titleRes, this.titleRes);
    }
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, so an unbound listener always sees the holder after the library
    // has finished releasing it.
    super.unbind(holder);
    OnModelUnboundListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // Reading the field into a local once means the null check and the call use the same
    // reference.
    OnModelBoundListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // The check runs after the bound listener, so a listener that calls a setter on this model
    // during binding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBinding, final int position) {
    // Compares the current hash with the one saved by addWithDebugValidation, catching setter
    // calls made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChristmasGiftSearchConditionListBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChristmasGiftSearchConditionListBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChristmasGiftSearchConditionListBindingModel that = (ChristmasGiftSearchConditionListBindingModel) o;
    // Listeners count only by presence: two models with different non-null listeners are equal, so
    // swapping one listener for another does not make Epoxy rebind the row.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (titleRes != that.titleRes) {
      return false;
    }
    return true;
  }

  @Override
  public ChristmasGiftSearchConditionListBindingModel id(CharSequence hash) {
    super.id(hash);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model, then addWithDebugValidation stores its state so the pre-
    // and post-bind checks have a baseline.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ChristmasGiftSearchConditionListBindingModel id(Number... value) {
    super.id(value);
    return this;
  }

  public ChristmasGiftSearchConditionListBindingModel setBoundListener(
      OnModelBoundListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation is called before the field changes, so Epoxy can flag a change to a model that a
    // controller already holds.
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super.hashCode() of 1, only a bound listener set and titleRes 5, the steps
    // give 32, 992, 30752, 953312, then 29552677.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // empty slot
    result = 31 * result + titleRes;
    return result;
  }

  public ChristmasGiftSearchConditionListBindingModel setUnboundListener(
      OnModelUnboundListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float definedWidth, float definedHeight,
      int elementWidthMeasureSpec, int elementHeightMeasureSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(definedWidth, definedHeight, elementWidthMeasureSpec, elementHeightMeasureSpec, holder);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility listener is told before the base class handles the new state.
    OnModelVisibilityStateChangedListener<ChristmasGiftSearchConditionListBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ChristmasGiftSearchConditionListBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.christmas_gift_search_condition_list;
  }

  public ChristmasGiftSearchConditionListBindingModel setTitleRes(int titleRes) {
    onMutation();
    this.titleRes = titleRes;
    return this;
  }

  @Override
  public String toString() {
    return "ChristmasGiftSearchConditionListBindingModel_{"
        + "titleRes=" + titleRes
        + "}"
        + super.toString();
  }
}
