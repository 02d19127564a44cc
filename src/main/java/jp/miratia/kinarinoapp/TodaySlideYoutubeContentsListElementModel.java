/*
 * Epoxy list model that binds a YoutubeContentListItemDTO, a BookmarkViewState, a TodayCallbacks
 * delegate, a Boolean isFirst and a Float widthDp into the
 * today_slide_youtube_contents_list_element layout through Android data binding. Each setter calls
 * onMutation and returns this, so a model is built by chained calls before addTo adds it to an
 * EpoxyController. Pre- and post-bind hooks check that the state has not changed since it was
 * added. equals and hashCode compare the DTO, bookmark state, isFirst and widthDp by value, and
 * the delegate and listeners only by whether they are set; the two-argument
 * setDataBindingVariables pushes only the variables that differ under those same rules.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class TodaySlideYoutubeContentsListElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Optional callbacks: each hook below calls its listener only when it is non-null, and equals
   * and hashCode count only whether it is set.
   */
  private OnModelBoundListener<TodaySlideYoutubeContentsListElementModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<TodaySlideYoutubeContentsListElementModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<TodaySlideYoutubeContentsListElementModel, DataBindingHolder> visibilityStateChangedListener;
  private YoutubeContentListItemDTO dto;
  private BookmarkViewState bookmarkViewState;
  private TodayCallbacks delegate;
  /**
   * Boxed types mean null is a distinct value here: an isFirst of null is not equal to false, and
   * the binding receives null as given.
   */
  private Boolean isFirst;
  private Float widthDp;

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener sees the new visibility state before the base model handles it.
    OnModelVisibilityStateChangedListener<TodaySlideYoutubeContentsListElementModel, DataBindingHolder> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the unbound listener is notified.
    super.unbind(object);
    OnModelUnboundListener<TodaySlideYoutubeContentsListElementModel, DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    OnModelBoundListener<TodaySlideYoutubeContentsListElementModel, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      // The listener runs before the state check, so any change it makes to this model during the
      // bind is caught.
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // The check runs before any variable is set, so a change made after adding fails before stale
    // values reach the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public TodaySlideYoutubeContentsListElementModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // All five variables are set in this order; the first one the layout does not declare makes
    // setVariable return false and throws IllegalStateException, leaving any later variables
    // unset.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isFirst, isFirst)) {
      throw new IllegalStateException("The attribute isFirst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.widthDp, widthDp)) {
      throw new IllegalStateException("The attribute widthDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A null or differently typed previous model cannot be diffed, so all five variables go
    // through the checked full bind.
    if (!(previousModel instanceof TodaySlideYoutubeContentsListElementModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodaySlideYoutubeContentsListElementModel that = (TodaySlideYoutubeContentsListElementModel) previousModel;
    // Each value field is pushed only when it differs from the previous model's value, with null
    // equal only to null; setVariable's result is not checked on this path.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    // The delegate is compared by nullness alone, so replacing one non-null delegate with another
    // does not call setVariable here.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null) {
      binding.setVariable(BR.isFirst, isFirst);
    }
    // Float.equals compares bit patterns, so 0.0f and -0.0f count as different and trigger a set,
    // while NaN after NaN counts as equal and is skipped.
    if (widthDp != null ? !widthDp.equals(that.widthDp) : that.widthDp != null) {
      binding.setVariable(BR.widthDp, widthDp);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Attaches the model first, then lets the debug validation record the state that the bind
    // checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodaySlideYoutubeContentsListElementModel)) return false;
    // The base equals covers superclass state such as the id before the fields declared here are
    // compared.
    if (!super.equals(o)) return false;
    TodaySlideYoutubeContentsListElementModel that = (TodaySlideYoutubeContentsListElementModel) o;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null) {
      return false;
    }
    if (widthDp != null ? !widthDp.equals(that.widthDp) : that.widthDp != null) {
      return false;
    }
    //noinspection SimplifiableIfStatement
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 in wrapping int arithmetic and adds one field's term. With a base
    // hash of 0 and every field null the result is 0; setting only widthDp leaves it equal to
    // widthDp.hashCode(), since that term is added last.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    // The delegate contributes 1 or 0, matching equals, which compares it only by whether it is
    // null.
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (isFirst != null ? isFirst.hashCode() : 0);
    result = 31 * result + (widthDp != null ? widthDp.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TodaySlideYoutubeContentsListElementBindingModel_{"
        + "dto=" + dto
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + ", isFirst=" + isFirst
        + ", widthDp=" + widthDp
        + "}" + super.toString();
  }

  @Override
  public TodaySlideYoutubeContentsListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodaySlideYoutubeContentsListElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback transitionDef) {
    super.spanSizeOverride(transitionDef);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_slide_youtube_contents_list_element;
  }

    public TodaySlideYoutubeContentsListElementModel setDto(YoutubeContentListItemDTO dto) {
    // Runs before the assignment, so the base model can react to the change while the old dto is
    // still in place; the other setters follow the same order.
    onMutation();
    this.dto = dto;
    return this;
  }

    public TodaySlideYoutubeContentsListElementModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

    public TodaySlideYoutubeContentsListElementModel setDelegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

    public TodaySlideYoutubeContentsListElementModel setIsFirst(Boolean isFirst) {
    onMutation();
    this.isFirst = isFirst;
    return this;
  }

    /**
     * widthDp is passed to the layout unchanged; no range or unit conversion is applied in this
     * class.
     */
    public TodaySlideYoutubeContentsListElementModel setWidthDp(Float widthDp) {
    onMutation();
    this.widthDp = widthDp;
    return this;
  }

  }
