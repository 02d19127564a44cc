/*
 * Describes a list row that binds a TopicWithTrackActionDTO, a TopicActionListener and an Integer
 * line limit into the topic_list_element layout as the data-binding variables dto, delegate and
 * maxLines. The three chained setters each call onMutation before they assign, and the pre- and
 * post-bind checks reject changes made after addTo. A full bind sets all three variables and
 * throws if the layout lacks any of them; a rebind against a previous model of this type pushes
 * only what differs, dto and maxLines by equals and delegate by presence only. Optional bound,
 * unbound and visibility-state listeners fire from handlePostBind, unbind and
 * onVisibilityStateChanged.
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
import jp.miratia.dto.topic.TopicDetailDTO;
import jp.miratia.kinarinoapp.view.topic.TopicActionListener;

public class TopicListElementBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<TopicListElementBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TopicListElementBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TopicListElementBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Compared and hashed by value, so an unequal DTO makes the row differ and is rebound.
   */
  private TopicDetailDTO.FooterContent.TopicWithTrackActionDTO dto;

  /**
   * Only whether this is null affects equals, hashCode and partial rebinding.
   */
  private TopicActionListener delegate;

  /**
   * Boxed, so null is a distinct value: null and 2 compare unequal, and a null limit is passed to
   * the layout as null.
   */
  private Integer maxLines;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each setVariable returns false when the layout has no variable of that name; the first
    // missing one of dto, delegate and maxLines throws, and the variables after it are not set.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.maxLines, maxLines)) {
      throw new IllegalStateException("The attribute maxLines was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any other previous type, or null, gets the full bind with its name checks.
    if (!(previousModel instanceof TopicListElementBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    TopicListElementBindingModel_ that = (TopicListElementBindingModel_) previousModel;
    // dto is pushed only when it differs by equals from the previous one.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    // delegate is pushed only on a switch between null and non-null; one non-null listener
    // replaced by another is not pushed.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Example: a previous maxLines of 2 and a new 3 are unequal, so 3 is pushed; null to null
    // skips the call, and 2 to null pushes null.
    if (maxLines != null ? !maxLines.equals(that.maxLines) : that.maxLines != null) {
      binding.setVariable(BR.maxLines, maxLines);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public TopicListElementBindingModel_ delegate(TopicActionListener delegate) {
    // onMutation runs before the field changes, so a change after addTo is reported first.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public TopicListElementBindingModel_ dto(TopicDetailDTO.FooterContent.TopicWithTrackActionDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A bound listener that calls any of the three setters makes this check throw.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopicListElementBindingModel_)) return false;
    if (!super.equals(o)) return false;
    TopicListElementBindingModel_ that = (TopicListElementBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    // These checks follow the partial rebind rules, so models that are equal here produce no
    // variable updates.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    if (maxLines != null ? !maxLines.equals(that.maxLines) : that.maxLines != null) return false;
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added through the base class first, then its state is recorded for the
    // bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public TopicListElementBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicListElementBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener, which this model never holds
    result = 31 * result;
    // Example: dto null, delegate set and maxLines 3 add 0, then 1, then 3, with a multiply by 31
    // before each.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (maxLines != null ? maxLines.hashCode() : 0);
    return result;
  }

  @Override
  public TopicListElementBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public TopicListElementBindingModel_ maxLines(Integer maxLines) {
    // Like the other setters, it reports the mutation and then assigns.
    onMutation();
    this.maxLines = maxLines;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener fires before the base model handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.topic_list_element;
  }

  @Override
  public TopicListElementBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Prints all three attributes through their own toString, then the base model's text.
    return "TopicListElementBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + ", maxLines=" + maxLines
        + "}"
        + super.toString();
  }
}
