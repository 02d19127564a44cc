/*
 * Builds the Epoxy list row for one topic, inflating pickup_items_topic_element into the parent's
 * Holder. Two chained setters fill dto and delegate, each marking a mutation before the write.
 * addTo registers the model and records its hash, and the bind hooks compare the current hash
 * against it, so a change after adding is reported. equals and hashCode cover dto and delegate and
 * only whether each optional listener is set.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.dto.topic.TopicDetailDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.topic.TopicActionListener;

public class PickupItemsTopicElementBindingModel extends TopicEpoxyModel implements GeneratedModel<TopicEpoxyModel.Holder> {
  /**
   * When non-null it is told of each bind from handlePostBind; equals and hashCode only check that
   * it is set.
   */
  private OnModelBoundListener<PickupItemsTopicElementBindingModel, TopicEpoxyModel.Holder> modelBoundListener;

  /**
   * Called from unbind after the parent has released the holder.
   */
  private OnModelUnboundListener<PickupItemsTopicElementBindingModel, TopicEpoxyModel.Holder> modelUnboundListener;

  /**
   * Called before the parent handles a visibility state change.
   */
  private OnModelVisibilityStateChangedListener<PickupItemsTopicElementBindingModel, TopicEpoxyModel.Holder> visibilityStateChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so the recorded hash is the state at add time, which both bind hooks
    // check.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.pickup_items_topic_element;
  }

  @Override
  protected TopicEpoxyModel.Holder createNewHolder(ViewParent parent) {
    return new TopicEpoxyModel.Holder();
  }

  @Override
  public PickupItemsTopicElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Keys the row by a text id; the parent turns the text into its numeric id, so the same text
   * gives the same id.
   */
  public PickupItemsTopicElementBindingModel setIdKey(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public PickupItemsTopicElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PickupItemsTopicElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PickupItemsTopicElementBindingModel that = (PickupItemsTopicElementBindingModel) o;
    // Listeners count by presence only, in line with the 1 or 0 they add to hashCode.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    // The delegate is part of equality, so passing a different listener object makes the model
    // count as changed.
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // extra factor of 31 before the attribute hashes
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickupItemsTopicElementBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(TopicEpoxyModel.Holder holder) {
    super.unbind(holder);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public PickupItemsTopicElementBindingModel dto(TopicDetailDTO.FooterContent.TopicWithTrackActionDTO dto) {
    // onMutation precedes the write so Epoxy can refuse it while the model is already in a
    // controller's list.
    onMutation();
    this.dto = dto;
    return this;
  }

  public PickupItemsTopicElementBindingModel delegate(TopicActionListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopicEpoxyModel.Holder dataBinding, int position) {
    // Reports a failure if dto or delegate changed between addTo and this bind.
    reportChangeBeforeBind(holder, dataBinding, position);
  }

  @Override
  public void handlePostBind(TopicEpoxyModel.Holder dataBinding, int position) {
    if (this.modelBoundListener != null) {
      modelBoundListener.onModelBound(this, dataBinding, position);
    }
    // Runs after the bound listener, so a change made inside the listener is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBeforeBind(EpoxyViewHolder holder, TopicEpoxyModel.Holder dataBinding,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TopicEpoxyModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicEpoxyModel.Holder dataBinding) {
    if (visibilityStateChangedListener != null) {
      // The listener sees the new state before the parent handles it.
      visibilityStateChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

}
