/*
 * Gives a TopicDTO to the topic_detail layout through Android data binding, so an Epoxy controller
 * can show it as a list row. Callers set the topic and an id, then addTo adds the model and notes
 * its state for later checks. Binding passes the whole object to the layout's topic variable. It
 * is pushed in full on a fresh view, or, after a model of this class, only when the topic differs
 * by equals. Listeners, when set, hear bind, unbind and visibility-state events, and count toward
 * equality only by presence.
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
import jp.miratia.dto.topic.TopicDTO;

public class TopicDetailModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The layout receives this object whole, and whether two topics match is decided by TopicDTO's
   * own equals and hashCode.
   */
  private TopicDTO topic;
  private OnModelBoundListener<TopicDetailModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopicDetailModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopicDetailModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public TopicDetailModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding) {
    // A false return means topic_detail has no topic variable, and the full bind stops with an
    // IllegalStateException.
    if (!dataBinding.setVariable(BR.topic, topic)) {
      throw new IllegalStateException("The attribute topic was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding, final EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicDetailModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    final TopicDetailModel that = (TopicDetailModel) previousModel;

    // A topic equal by TopicDTO.equals is not pushed again, and null after null likewise skips the
    // call.
    if ((this.topic != null ? !this.topic.equals(that.topic) : that.topic != null)) {
      dataBinding.setVariable(BR.topic, topic);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int index) {
    // The listener runs first, then the check, so changes made inside the listener are caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int index) {
    // Reports a topic() call made after addTo, before the view is bound with it.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    // Base unbinding happens first, then the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public TopicDetailModel topic(TopicDTO topic) {
    // onMutation is called while the old topic is still held, so the base class can react to edits
    // made after addTo.
    onMutation();
    this.topic = topic;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.topic_detail;
  }

  @Override
  public TopicDetailModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicDetailModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback binder) {
    super.spanSizeOverride(binder);
    return this;
  }

  @Override
  public TopicDetailModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Comes after super.addTo, since it notes the state of the model as added for the bind-time
    // checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopicDetailModel)) return false;
    if (!super.equals(o)) return false;
    TopicDetailModel that = (TopicDetailModel) o;
    // Listener checks look only at presence, so different listener objects do not make two models
    // unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: only two null topics or two equal topics pass.
    if (topic != null ? !topic.equals(that.topic) : that.topic != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. A base hash h, no listeners and a topic with hash t give 31^5·h + t, with
    // int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which this model never has
    result = 31 * result;
    result = 31 * result + (topic != null ? topic.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TopicDetailBindingModel_{" +
        "topic=" + topic +
        "}" + super.toString();
  }
}
