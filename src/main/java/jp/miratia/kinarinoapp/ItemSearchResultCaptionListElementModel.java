/*
 * Describes one caption row of an item search result list for an Epoxy RecyclerView controller.
 * The row carries a title string and a stock condition switch, and both are pushed into the
 * data-binding variables of the item_search_result_caption_list_element layout. Callers build the
 * model with chained setters and id calls, then add it to a controller; each setter calls
 * onMutation first so the base class can refuse changes after that point. When the row is bound,
 * handlePreBind and handlePostBind check that the model still matches its state at add time. The
 * bind either sets every variable or, given a previous model of this class, only those whose
 * values differ.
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
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition;

/**
 * Internal class generated to keep track of model attributes and invoke onBind.
 */
public class ItemSearchResultCaptionListElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callback run after each bind. Only its presence, not its identity, counts in equals
   * and hashCode.
   */
  private OnModelBoundListener<ItemSearchResultCaptionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private OnModelUnboundListener<ItemSearchResultCaptionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemSearchResultCaptionListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  /**
   * Compared by content in both the partial bind and equals, so a changed title makes the row
   * rebind.
   */
  private String title;
  private ItemSearchCondition.SwitchInput stockCondition;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state when it is added. The later
    // validateStateHasNotChangedSinceAdded calls compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws if a setter changed the model between adding and binding, because the controller
    // diffed it using its earlier state. The comparison relies on hashCode below.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener runs before the second check, so a listener that calls a setter on this
    // model is reported by that check.
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id. That mismatch
    // between model and layout fails at once instead of leaving the row unbound.
    if (!binding.setVariable(BR.title,this.title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.stockCondition,this.stockCondition)) {
      throw new IllegalStateException("The attribute stockCondition was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // A previous model of another class says nothing about what the views currently hold, so every
    // variable is set in full.
    if (!(previousModel instanceof ItemSearchResultCaptionListElementModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemSearchResultCaptionListElementModel that = (ItemSearchResultCaptionListElementModel) previousModel;
    // The first test catches a switch between null and non-null; the second compares content only
    // when both are non-null, so equals is never called on null. Example: previous title "Tops"
    // and new title "Tops" sets nothing, while new title null after "Tops" sets null.
    if ((this.title== null) != (that.title== null)) {
      binding.setVariable(BR.title, this.title);
    } else if (this.title != null && !this.title.equals(that.title)) {
      binding.setVariable(BR.title, this.title);
    }
    // Same two-step test for the stock condition, run independently of the title, so changing only
    // one of them leaves the other variable untouched.
    if ((this.stockCondition== null) != (that.stockCondition== null)) {
      binding.setVariable(BR.stockCondition, this.stockCondition);
    } else if (this.stockCondition != null && !this.stockCondition.equals(that.stockCondition)) {
      binding.setVariable(BR.stockCondition, this.stockCondition);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    // The base unbind runs first, then the listener, if set, is told the model has left this
    // holder.
    super.unbind(view);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public ItemSearchResultCaptionListElementModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSearchResultCaptionListElementModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemSearchResultCaptionListElementModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Replaces any earlier bound listener, and passing null removes it. Because equals and hashCode
   * count only whether a listener is set, swapping one non-null listener for another does not
   * change the model's identity for diffing.
   */
  public ItemSearchResultCaptionListElementModel onBind(
      OnModelBoundListener<ItemSearchResultCaptionListElementModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  public ItemSearchResultCaptionListElementModel onUnbind(
      OnModelUnboundListener<ItemSearchResultCaptionListElementModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener receives the model, the holder and the new state before the base class handles
    // it.
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, view, visibilityState);

    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ItemSearchResultCaptionListElementModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Each setter calls onMutation before assigning, so a change attempted after the model was added
   * fails before the field is touched.
   */
  public ItemSearchResultCaptionListElementModel title(
      String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public ItemSearchResultCaptionListElementModel stockCondition(
      ItemSearchCondition.SwitchInput stockCondition) {
    onMutation();
    this.stockCondition = stockCondition;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare data variables named title and stockCondition, or the full bind
    // throws.
    return R.layout.item_search_result_caption_list_element;
  }

  @Override
  public String toString() {
    return "ItemSearchResultCaptionListElementBindingModel_{" +
        "title=" + title +
        ", stockCondition=" + stockCondition +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemSearchResultCaptionListElementModel)) {
      return false;
    }
    // Base equality is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    ItemSearchResultCaptionListElementModel that = (ItemSearchResultCaptionListElementModel) o;
    // Listeners count only by whether they are set, so two models with different non-null bound
    // listeners still compare equal.
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (title== null ? that.title!= null : !title.equals(that.title)) {
      return false;
    }
    if (stockCondition== null ? that.stockCondition!= null : !stockCondition.equals(that.stockCondition)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term is folded in by multiplying by 31 in wrapping int arithmetic, and a set listener
    // adds 1. Example: with only the bound listener set and both fields null, that 1 is multiplied
    // by 31 five more times. The result is super.hashCode() times 31 to the sixth, plus 28629151.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot, always contributes 0
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (stockCondition != null ? stockCondition.hashCode() : 0);
    return result;
  }
}
