/*
 * Describes one Epoxy list row in the salon_detail_topic_list_element data-binding layout. The row
 * is fed a salon topic, its SalonPressNormalAdditionalInfo, a SalonContentListener delegate and a
 * BookmarkViewState. Callers set these through chained setters and add the model to an
 * EpoxyController; each setter calls onMutation so changes after that point can be caught. A first
 * or cross-type bind writes all four variables; otherwise only those whose values differ from the
 * previous model of this class are written. equals and hashCode apply the same field tests, with
 * the delegate and the three listeners judged only by whether they are set.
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
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class SalonDetailTopicListElement extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional bound, unbound and visibility listeners; each hook calls its listener only when
   * non-null.
   */
  private OnModelBoundListener onModelBoundListener_EpoxyGeneratedModel;

  private OnModelUnboundListener onModelUnboundListener_EpoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Compared by equals in both the diff and equals, so the topic type's own equals decides whether
   * the row rebinds.
   */
  private SalonDTO.SalonObject.Content.SalonTopic salonTopic;

  private AdditionalInfo.SalonPressNormalAdditionalInfo additionalInfo;

  /**
   * Only its nullness is compared, so a different non-null listener leaves the earlier one in the
   * binding after a partial rebind.
   */
  private SalonContentListener delegate;

  /**
   * Compared by value, so a new BookmarkViewState that equals the old one causes no rebind of that
   * variable.
   */
  private BookmarkViewState bookmarkViewState;

  @Override
  public SalonDetailTopicListElement id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonDetailTopicListElement id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SalonDetailTopicListElement spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state after the base addTo, so the bind hooks can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The four writes run in this order and stop at the first variable the layout lacks, since
    // setVariable returns false for an undeclared BR id and the IllegalStateException ends the
    // bind.
    if (!binding.setVariable(BR.salonTopic, salonTopic)) {
      throw new IllegalStateException("The attribute salonTopic was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.additionalInfo, additionalInfo)) {
      throw new IllegalStateException("The attribute additionalInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model or one of another class leaves nothing to compare, so the full
    // four-variable bind runs.
    if (!(previousModel instanceof SalonDetailTopicListElement)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonDetailTopicListElement that = (SalonDetailTopicListElement) previousModel;
    // Each value field uses the same null-safe test: both null is unchanged, one null is a change,
    // otherwise equals decides; for example a null previous topic and a non-null new one writes
    // salonTopic.
    if (salonTopic != null ? !salonTopic.equals(that.salonTopic) : that.salonTopic != null) {
      binding.setVariable(BR.salonTopic, salonTopic);
    }
    if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
      binding.setVariable(BR.additionalInfo, additionalInfo);
    }
    // A change between null and non-null is written; one non-null delegate replaced by another is
    // not.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource id
    return R.layout.salon_detail_topic_list_element;
  }

  public SalonDetailTopicListElement setSalonTopic(SalonDTO.SalonObject.Content.SalonTopic salonTopic) {
    // Setters call onMutation before assigning so Epoxy can check the model is not changed once
    // added, and return this for chaining.
    this.onMutation();
    this.salonTopic = salonTopic;
    return this;
  }

  public SalonDetailTopicListElement setAdditionalInfo(
      AdditionalInfo.SalonPressNormalAdditionalInfo additionalInfo) {
    this.onMutation();
    this.additionalInfo = additionalInfo;
    return this;
  }

  public SalonDetailTopicListElement setDelegate(SalonContentListener delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public SalonDetailTopicListElement setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    this.onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility listener, if set, runs before the base handling of the new state.
    OnModelVisibilityStateChangedListener event = onModelVisibilityChangedListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener event = onModelUnboundListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onModelUnbound(this, holder);
    }
  }

  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Order matters: the bound listener fires first, then the state check, so any setter it calls
    // makes the check throw for this position.
    OnModelBoundListener event = onModelBoundListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Only validates that nothing changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "SalonDetailTopicListElementBindingModel_{"
        + "salonTopic=" + salonTopic
        + ", additionalInfo=" + additionalInfo
        + ", delegate=" + delegate
        + ", bookmarkViewState=" + bookmarkViewState
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Order of tests: identity, class, base state, listener presence, then the four fields,
    // returning false at the first mismatch.
    if (this == o) {
      return true;
    }
    if (!(o instanceof SalonDetailTopicListElement)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonDetailTopicListElement that = (SalonDetailTopicListElement) o;
    if ((onModelBoundListener_EpoxyGeneratedModel == null) != (that.onModelBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_EpoxyGeneratedModel == null) != (that.onModelUnboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (salonTopic != null ? !salonTopic.equals(that.salonTopic) : that.salonTopic != null) {
      return false;
    }
    if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example with base hash h, no listeners and every field null but delegate: h*31^4 after the
    // listener terms and the empty slot, h*31^6 after the null topic and info, h*31^7 + 1 after
    // delegate, and h*31^8 + 31 after the null bookmarkViewState, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // Empty slot; contributes only a factor of 31.
    _result = 31 * _result;
    _result = 31 * _result + (salonTopic != null ? salonTopic.hashCode() : 0);
    _result = 31 * _result + (additionalInfo != null ? additionalInfo.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    _result = 31 * _result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    return _result;
  }
}
