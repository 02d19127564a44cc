/*
 * Wraps TopicItemEpoxyModel as an Epoxy list model for the topic_body_item_list_element layout,
 * holding an ItemListElementViewState, a TopicActionHandler delegate and a separate
 * ItemBookmarkButtonDelegate. It implements GeneratedModel without a holder type, so the bind
 * hooks receive Object and cast it to ItemHolder before reaching onBindModel and
 * reportModelChangedBeforeBind. Visibility and unbind callbacks pass through helpers that run the
 * matching optional listener around the parent's handling. equals and hashCode cover the three
 * fields plus whether each listener is present, which Epoxy uses to detect changes after a model
 * is added.
 */
package jp.miratia.kinarinoapp.view.topic.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.model.cart.ItemListElementViewState;
import bookmark.ItemBookmarkButtonDelegate;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.topic.TopicActionHandler;

/**
 * Epoxy model for {@code TopicItemEpoxyModel} that forwards bind, unbind and visibility events to its listeners.
 */
public class TopicBodyItemEpoxyModel extends TopicItemEpoxyModel
        implements GeneratedModel {
  /**
   * These slots enter equals and hashCode only as present or absent, so two models with different
   * non-null listeners can still be equal.
   */
  private OnModelBoundListener<TopicBodyItemEpoxyModel, ItemHolder> onModelBoundListener_epoxyGeneratedModelFieldValue;
  private OnModelUnboundListener<TopicBodyItemEpoxyModel, ItemHolder> onModelUnboundListener_epoxyGeneratedModelFieldValue;
  private OnModelVisibilityStateChangedListener<TopicBodyItemEpoxyModel, ItemHolder> onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue;

  /**
   * Typed with ItemHolder; the GeneratedModel callbacks below cast their untyped holder to it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemHolder viewObject) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewObject);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemHolder viewObject) {
    handleVisibilityStateChanged(visibilityState, viewObject);
  }

  @Override
  public void unbind(ItemHolder object) {
    onUnbindModel(object);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // A holder that is not an ItemHolder fails here with ClassCastException before any listener
    // runs.
    onBindModel((ItemHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Same cast as post-bind; this check runs before the view is bound, so edits made after addTo
    // are caught early.
    reportModelChangedBeforeBind(epoxyHolder, (ItemHolder) object, position);
  }

  @Override
  protected ItemHolder createNewHolder(ViewParent parent) {
    return new ItemHolder();
  }

  /**
   * The bound listener finishes before validateStateHasNotChangedSinceAdded, so any change it makes to this model comes before that
   * call.
   */
  public void onBindModel(ItemHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModelFieldValue != null) {
      onModelBoundListener_epoxyGeneratedModelFieldValue.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(EpoxyViewHolder holder, ItemHolder object,
      int position) {
    // Compares the current hashCode with the one recorded when the model was added, so a setter
    // call after addTo is reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless another is set on the model.
    return R.layout.topic_body_item_list_element;
  }

  @Override
  public TopicBodyItemEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Each setter calls onMutation() before writing, so onMutation() sees the old value.
   */
  public TopicBodyItemEpoxyModel setViewState(ItemListElementViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public TopicBodyItemEpoxyModel setDelegate(TopicActionHandler delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * The bookmark delegate is held apart from delegate, even though TopicActionHandler also extends
   * ItemBookmarkButtonDelegate; equality checks the two separately.
   */
  public TopicBodyItemEpoxyModel setItemBookmarkButtonDelegate(ItemBookmarkButtonDelegate itemBookmarkButtonDelegate) {
    onMutation();
    this.itemBookmarkButtonDelegate = itemBookmarkButtonDelegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopicBodyItemEpoxyModel)) {
      return false;
    }
    // Parent state is compared first, then listener presence, then the three fields.
    if (!super.equals(o)) {
      return false;
    }
    TopicBodyItemEpoxyModel that = (TopicBodyItemEpoxyModel) o;
    if ((onModelBoundListener_epoxyGeneratedModelFieldValue == null) != (that.onModelBoundListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModelFieldValue == null) != (that.onModelUnboundListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    // Null-safe: two null view states are equal, but a null and a non-null one are not.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    if (itemBookmarkButtonDelegate != null ? !itemBookmarkButtonDelegate.equals(that.itemBookmarkButtonDelegate) : that.itemBookmarkButtonDelegate != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // The two zero terms multiply the running value by 31 each, so 1 becomes 31 and then 961
    // before viewState, delegate and itemBookmarkButtonDelegate are mixed in.
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    result = 31 * result + (itemBookmarkButtonDelegate != null ? itemBookmarkButtonDelegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the fixed label shown with the three fields, then the parent's description.
    return "TopicBodyItemListElementBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + ", itemBookmarkButtonDelegate=" + itemBookmarkButtonDelegate
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must come before addWithDebugValidation, both with the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public TopicBodyItemEpoxyModel id(Number... ids) {
    // Combines several numbers into one id through the parent and returns this type for chaining.
    super.id(ids);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemHolder holder) {
    // No listener takes part here; the percentages and pixel sizes go to the parent unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * The listener is told of the state before super.onVisibilityStateChanged handles it.
   */
  public void handleVisibilityStateChanged(int visibilityState, ItemHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public TopicBodyItemEpoxyModel setSpanSizeLookup(
      EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    // Hands the callback to the parent's spanSizeOverride and returns this for chaining.
    super.spanSizeOverride(spanSizeLookup);
    return this;
  }

  /**
   * Unbinding reverses binding: super.unbind first, the unbound listener after.
   */
  public void onUnbindModel(ItemHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModelFieldValue != null) {
      onModelUnboundListener_epoxyGeneratedModelFieldValue.onModelUnbound(this, holder);
    }
  }
}
