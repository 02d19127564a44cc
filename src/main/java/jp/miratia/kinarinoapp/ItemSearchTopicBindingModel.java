/*
 * Describes one Epoxy list row that renders a topic through the item_search_topic data-binding
 * layout. It passes a topic DTO and a TopicDetailListener into the layout variables topic and
 * delegate. Callers fill the model with the chaining setters and then call addTo; after that the
 * model must stay unchanged, and handlePreBind and handlePostBind check this around each bind. The
 * first bind pushes every variable, while a rebind against an earlier model of this class pushes
 * only the values that differ. The same comparison rules drive equals and hashCode.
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
import jp.miratia.kinarinoapp.view.itemsearch.TopicDetailListener;

public class ItemSearchTopicBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional hooks for bind, unbind and visibility-state events. Every call site checks for null
   * first, and equals and hashCode count only whether each hook is set.
   */
  private OnModelBoundListener<ItemSearchTopicBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<ItemSearchTopicBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ItemSearchTopicBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;
  /**
   * The topic is the only field here that is compared with its own equals, so its value takes part
   * in equality, hashing and the diffed rebind.
   */
  private jp.miratia.dto.topic.TopicDetailDTO.FooterContent.TopicWithTrackActionDTO topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO;
  /**
   * Only whether the delegate is set, not which object it is, counts in equality, hashing and the
   * diffed rebind.
   */
  private TopicDetailListener delegate_TopicDetailListener;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Fails if the model's state no longer matches what was recorded when addTo ran, so a setter
    // called after adding is caught before the row shows stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the second check, so a listener that changes the model during bind
    // is reported as well.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id; that mismatch
    // is raised here at the first bind instead of leaving the view unfilled.
    if (!dataBinding.setVariable(BR.topic, topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO)) {
      throw new IllegalStateException("The attribute topic was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate_TopicDetailListener)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model that is null or of another class gives no baseline to diff against, so
    // every variable is pushed.
    if (!(previousModel instanceof ItemSearchTopicBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemSearchTopicBindingModel that = (ItemSearchTopicBindingModel)previousModel;
    // Null-aware value check: old null and new null skip the set, an old topic with a new null
    // pushes null, and two equal topics skip it.
    if (topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO != null ? !topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO.equals(that.topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO) : that.topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO != null) {
      dataBinding.setVariable(BR.topic, topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO);
    }
    // Only a switch between set and unset pushes the delegate; replacing one non-null listener
    // with another leaves the binding holding the earlier one.
    if ((delegate_TopicDetailListener == null) != (that.delegate_TopicDetailListener == null)) {
      dataBinding.setVariable(BR.delegate, delegate_TopicDetailListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener hears of it.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public ItemSearchTopicBindingModel topic(
      jp.miratia.dto.topic.TopicDetailDTO.FooterContent.TopicWithTrackActionDTO topic) {
    // onMutation runs before the field changes, so the base model can reject edits to a model that
    // has already been added.
    onMutation();
    this.topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO = topic;
    return this;
  }

  public ItemSearchTopicBindingModel delegate(TopicDetailListener delegate) {
    onMutation();
    this.delegate_TopicDetailListener = delegate;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwards to the base class, because this model keeps no listener for this event.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemSearchTopicBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemSearchTopicBindingModel that = (ItemSearchTopicBindingModel) o;
    // Listeners match when both are set or both are null, which agrees with the 1-or-0 terms in
    // hashCode.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO != null ? !topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO.equals(that.topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO) : that.topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO != null) {
      return false;
    }
    if ((delegate_TopicDetailListener == null) != (that.delegate_TopicDetailListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one field's share, wrapping on int overflow. For
    // example, with base hash h, no listeners, no topic and a delegate set, the result is h times
    // 31 to the sixth power, plus 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // empty slot for a visibility-changed listener, which this model has not
    result = 31 * result;
    result = 31 * result + (topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO != null ? topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO.hashCode() : 0);
    result = 31 * result + (delegate_TopicDetailListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemSearchTopicBindingModel_{"
        + "topic=" + topic_TopicDetailDTO_FooterContent_TopicWithTrackActionDTO
        + ", delegate=" + delegate_TopicDetailListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_search_topic;
  }

  @Override
  public ItemSearchTopicBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSearchTopicBindingModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemSearchTopicBindingModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the state that handlePreBind later compares against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
