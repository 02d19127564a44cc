/*
 * Holds the title and stock condition shown by the christmas_gift_search_caption layout in an
 * Epoxy list, and pushes both into the layout's binding variables when a row is bound. When Epoxy
 * rebinds a row that last showed a model of this same class, only the variables whose values
 * differ by equals are set again. Each setter calls onMutation before writing. addTo records the
 * model's state so the pre-bind and post-bind hooks can report changes made after the model was
 * handed to a controller. equals and hashCode cover both values plus whether each listener is set,
 * which is what that check and Epoxy's diffing compare.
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
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition;

public class ChristmasGiftSearchCaptionBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Told of each bind from dispatchBind after the view is filled; equals and hashCode look only at
   * whether it is set.
   */
  private OnModelBoundListener boundListener;

  /**
   * Told of each unbind, after the superclass has finished unbinding the holder.
   */
  private OnModelUnboundListener unboundListener;

  /**
   * Notified from dispatchVisibilityStateChanged, ahead of the superclass handler.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's title variable; null is passed to the binding as is.
   */
  @Nullable
  private String title;

  @Nullable
  private ItemSearchCondition.SwitchInput stockCondition;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Routed through dispatchVisibilityChanged, which passes the values on to the superclass
    // unchanged.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  // Variable ids are the generated BR constants of the layout.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id, and that is
    // turned into an exception so a model and layout that disagree fail on the first full bind.
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }if (!dataBinding.setVariable(BR.stockCondition, stockCondition)) {
      throw new IllegalStateException("The attribute stockCondition was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A null or foreign previous model gives nothing to compare against, so every variable is set.
    if (!(previousModel instanceof ChristmasGiftSearchCaptionBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    ChristmasGiftSearchCaptionBindingModel that = (ChristmasGiftSearchCaptionBindingModel) previousModel;

    // Null-safe inequality: "Gifts" over "Gifts" skips the call, while "Gifts" over null, or null
    // over "Gifts", sets it.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(BR.title, title);
    }
    if ((stockCondition != null ? !stockCondition.equals(that.stockCondition) : that.stockCondition != null)) {
      dataBinding.setVariable(BR.stockCondition, stockCondition);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs after the bind, so the listener sees a filled view and any change it makes is caught by
    // the check in dispatchBind.
    dispatchBind(object, index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs before the bind, so a change made after addTo is reported before the view shows it.
    warnModelChangedBeforeBind(holder, object, index);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      // Called after super.unbind, so the listener sees the holder already unbound.
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public void dispatchBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // The listener goes first so that a change it makes to this model is caught by the check just
    // after it, reported with this index.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", index);
  }

  public void warnModelChangedBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Compares the current state with the state that addWithDebugValidation recorded in addTo.
    validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public ChristmasGiftSearchCaptionBindingModel id(long id) {
    // Returns this so the id call can be chained with the typed setters.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ChristmasGiftSearchCaptionBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChristmasGiftSearchCaptionBindingModel that = (ChristmasGiftSearchCaptionBindingModel) o;
    // Listeners count only by presence, so two models holding different listener objects are still
    // equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((stockCondition != null ? !stockCondition.equals(that.stockCondition) : that.stockCondition != null)) {
      return false;
    }
    return true;
  }

  @Override
  public ChristmasGiftSearchCaptionBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model first; addWithDebugValidation then records the state that
    // both validate calls compare against.
    addWithDebugValidation(controller);
  }

  public ChristmasGiftSearchCaptionBindingModel setIds(Number... ids) {
    // Builds the id from several numbers and keeps this class as the return type for chaining.
    super.id(ids);
    return this;
  }

  public ChristmasGiftSearchCaptionBindingModel setBoundListener(OnModelBoundListener<ChristmasGiftSearchCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder>
      listener) {
    // onMutation comes before the write so Epoxy can check the model may still be changed.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 for presence, and each value adds its hashCode or
    // 0 for null.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The fixed zero term adds nothing and only multiplies the running total by 31.
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (stockCondition != null ? stockCondition.hashCode() : 0);
    return result;
  }

  public ChristmasGiftSearchCaptionBindingModel setUnboundListener(OnModelUnboundListener<ChristmasGiftSearchCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder>
      listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraDataY, int extraDataX, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraDataY, extraDataX, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears the new state before the superclass handler runs.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ChristmasGiftSearchCaptionBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride)
       {
    // Returns this so the call can stay in a chain.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.christmas_gift_search_caption;
  }

  public ChristmasGiftSearchCaptionBindingModel setStockCondition(
      @Nullable ItemSearchCondition.SwitchInput stockCondition) {
    // Goes through onMutation before the field is written, like the other setters.
    onMutation();
    this.stockCondition = stockCondition;
    return this;
  }

  public ChristmasGiftSearchCaptionBindingModel setTitle(@Nullable String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    // Lists both bound values, then appends the superclass description.
    return "ChristmasGiftSearchCaptionBindingModel_{"
        + "title=" + title
        + ", stockCondition=" + stockCondition
        + "}" + super.toString();
  }
}
