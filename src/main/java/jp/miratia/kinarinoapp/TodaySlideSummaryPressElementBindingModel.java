/*
 * Epoxy data-binding model for one press element in the today_slide_summary_press_element layout.
 * It carries the list item, its image, a width in dp, a first-item flag, bookmark state, tracking
 * data and a callbacks delegate. Chained setters fill these seven fields before addTo records the
 * model's state for the bind-time checks. On bind, setDataBindingVariables writes all seven layout
 * variables, or, when the previous model is of this class, only those whose values differ. Six
 * fields are compared with equals, while the delegate, like the three listeners, counts only by
 * whether it is null in diffing, equals and hashCode.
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
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.press.PressListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * A Model which implements a DataBindingEpoxyModel.
 */
public class TodaySlideSummaryPressElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle listeners; each call site skips a null one.
   */
  private OnModelBoundListener<TodaySlideSummaryPressElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;
  private OnModelUnboundListener<TodaySlideSummaryPressElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;
  private OnModelVisibilityStateChangedListener<TodaySlideSummaryPressElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_;
  /**
   * Fields map one-to-one to layout variables of the same name. Any may be null, and null is
   * passed through to the binding.
   */
  private PressListItemDTO dto;
  private TodayCallbacks delegate;
  private ImageDTO image;
  /**
   * Boxed Float and Boolean let an unset value be null and make comparisons go through equals:
   * 120.0f equals 120.0f, while null and 120.0f differ.
   */
  private Float widthDp;
  private Boolean isFirst;
  private BookmarkViewState bookmarkViewState;
  private CatalystTrackActionDTO catalyst;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is told before the superclass handles the state change.
    if (onModelVisibilityStateChangedListener_ != null) {
      onModelVisibilityStateChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Variables are set in the order dto, delegate, image, widthDp, isFirst, bookmarkViewState,
    // catalyst. The first one missing from the layout throws, and the ones after it are not set.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.image, image)) {
      throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.widthDp, widthDp)) {
      throw new IllegalStateException("The attribute widthDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.isFirst, isFirst)) {
      throw new IllegalStateException("The attribute isFirst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "StringEquality"})
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // A previous model of another type, or null, gives no baseline, so all seven variables are
    // set.
    if (!(previousModel instanceof TodaySlideSummaryPressElementBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    TodaySlideSummaryPressElementBindingModel that = (TodaySlideSummaryPressElementBindingModel) previousModel;
    // Each block below writes one variable only when it differs. For example, if only isFirst
    // changes from true to false, only BR.isFirst is written.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      dataBinding.setVariable(BR.dto, dto);
    }
    // The delegate is diffed by presence alone, so swapping one non-null callbacks object for
    // another writes nothing.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      dataBinding.setVariable(BR.image, image);
    }
    // Boxed comparison: previous widthDp 120.0f and new 120.0f skip the write, while null against
    // a value writes it.
    if ((widthDp != null ? !widthDp.equals(that.widthDp) : that.widthDp != null)) {
      dataBinding.setVariable(BR.widthDp, widthDp);
    }
    if ((isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null)) {
      dataBinding.setVariable(BR.isFirst, isFirst);
    }
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      dataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      dataBinding.setVariable(BR.catalyst, catalyst);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs first and the check second, so a listener that mutates the model is also
    // reported.
    if (onModelBoundListener_ != null) {
      onModelBoundListener_.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Throws if any setter was called between addTo and this bind, judged against the state
    // recorded by addWithDebugValidation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Unbind called when a view is recycled.
   * <p>
   * Override this and remove any listeners or bindings that may cause
   * UI dependencies from this view.
   */
  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is notified after the superclass has unbound the view.
    super.unbind(view);
    if (onModelUnboundListener_ != null) {
      onModelUnboundListener_.onModelUnbound(this, view);
    }
  }

  /**
   * Each setter calls onMutation before assigning, so Epoxy can reject changes once the model is
   * added, and returns this for chaining.
   */
  public TodaySlideSummaryPressElementBindingModel dto(PressListItemDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public TodaySlideSummaryPressElementBindingModel delegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public TodaySlideSummaryPressElementBindingModel image(ImageDTO image) {
    onMutation();
    this.image = image;
    return this;
  }

  public TodaySlideSummaryPressElementBindingModel widthDp(Float widthDp) {
    onMutation();
    this.widthDp = widthDp;
    return this;
  }

  public TodaySlideSummaryPressElementBindingModel isFirst(Boolean isFirst) {
    onMutation();
    this.isFirst = isFirst;
    return this;
  }

  public TodaySlideSummaryPressElementBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public TodaySlideSummaryPressElementBindingModel catalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_slide_summary_press_element;
  }

  @Override
  public String toString() {
    // Lists all seven fields, then appends the superclass's own description.
    return "TodaySlideSummaryPressElementBindingModel_{dto=" + dto + ", delegate=" + delegate + ", image=" + image + ", widthDp=" + widthDp + ", isFirst=" + isFirst + ", bookmarkViewState=" + bookmarkViewState + ", catalyst=" + catalyst + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also admits subclasses, and the superclass comparison runs before any field of
    // this class is checked.
    if (!(o instanceof TodaySlideSummaryPressElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodaySlideSummaryPressElementBindingModel that = (TodaySlideSummaryPressElementBindingModel) o;
    // Listeners and delegate compare by presence only; the other six fields compare by null-safe
    // equals.
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_ == null) != (that.onModelVisibilityStateChangedListener_ == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (widthDp != null ? !widthDp.equals(that.widthDp) : that.widthDp != null) {
      return false;
    }
    if (isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same 31-multiplier chain in the same order as equals. Present listeners and
    // delegate add 1 and null ones add 0, while every other field adds its hash or 0. For example,
    // with only isFirst = true set, Boolean.TRUE's hash 1231 enters two steps before the end and
    // is multiplied by 31 twice, adding 1182991.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_ != null ? 1 : 0);
    // unused slot, always 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (widthDp != null ? widthDp.hashCode() : 0);
    result = 31 * result + (isFirst != null ? isFirst.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model, then addWithDebugValidation records the state that the pre-bind
    // and post-bind checks compare with.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public TodaySlideSummaryPressElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodaySlideSummaryPressElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodaySlideSummaryPressElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
