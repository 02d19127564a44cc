/*
 * Describes one large list row for a YouTube content item, bound through the
 * youtube_content_large_list_element layout. Three values flow into the layout's variables: the
 * content item, its bookmark view state and a bookmark listener. Each is set through a chained
 * setter that calls onMutation first. On bind, Epoxy either sets all three with checks for missing
 * variables, or, when the view last held another model of this class, re-sets only those that
 * changed. The same comparison rules drive equals and hashCode for diffing: the item and bookmark
 * state are compared by value, and the listener and the three callbacks only by presence.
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
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Epoxy data binding model that binds {@code dto}, {@code bookmarkViewState} and
 * {@code delegate} to its layout.
 */
public class YoutubeContentLargeListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Optional callbacks, counted in equals and hashCode only as present or absent.
   */
  private OnModelBoundListener<YoutubeContentLargeListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<YoutubeContentLargeListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<YoutubeContentLargeListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Bound to the layout variable keyed 54, which the full bind's error message calls dto. It is
   * compared by value.
   */
  private YoutubeContentListItemDTO contentDto;
  /**
   * Compared by value, so a new state that is not equal to the old one re-sets just this variable
   * on a partial rebind.
   */
  private BookmarkViewState bookmarkViewState;
  /**
   * Compared only by null-ness everywhere in this class, never by identity.
   */
  private YoutubeContentBookmarkListener delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityStateChanged(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The variables are set in a fixed order and the first missing one throws, which leaves any
    // later variables unset in that case.
    if (!dataBinding.setVariable(54, this.contentDto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but "
                  + "a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.bookmarkViewState, this.bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but "
                  + "a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but "
                  + "a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another class, or null, offers no old values to compare against, so all
    // three variables are set through the checked path.
    if (!(previousModel instanceof YoutubeContentLargeListElementBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    YoutubeContentLargeListElementBindingModel that = (YoutubeContentLargeListElementBindingModel) previousModel;
    // Each value is compared with the previous model's and re-set on its own. For example, an
    // equal item with a changed bookmark state re-sets only bookmarkViewState. These calls ignore
    // setVariable's result.
    if ((this.contentDto != null ? !this.contentDto.equals(that.contentDto) : that.contentDto != null)) {
      dataBinding.setVariable(54, this.contentDto);

    }

    if ((this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      dataBinding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);

    }

    // The listener is re-set only when it switches between null and non-null.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, this.delegate);
    }

  }

  @Override
  public void handlePostBind(Object object, int position) {
    // The cast relies on the holder type this model declares, since Epoxy passes the holder as
    // Object.
    bindModel((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Runs before binding and only checks that the model is unchanged since it was added.
    bindModelChanged(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public YoutubeContentLargeListElementBindingModel setBookmarkViewState(jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkViewState) {
    // onMutation comes before each write so that Epoxy can reject changes to a model already
    // added. Every setter returns this for chaining.
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public YoutubeContentLargeListElementBindingModel setDelegate(jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentBookmarkListener delegate) {
    // Only null versus non-null matters for equals, hashCode and partial rebinds, so setting a
    // different non-null listener leaves the model equal.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public YoutubeContentLargeListElementBindingModel setContentDto(jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO contentDto) {
    // Changing the item to one that is not equal to the old one makes the model differ for diffing
    // and re-sets the dto variable on the next partial bind.
    onMutation();
    this.contentDto = contentDto;
    return this;
  }

  /**
   * The listener runs before the state check, so a listener that changes the model fails with the
   * "during the bind call" message.
   */
  public void bindModel(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof YoutubeContentLargeListElementBindingModel)) {
      return false;
    }
    // Only this class can compare equal, and super.equals covers the base-model state.
    if (!super.equals(o)) {
      return false;
    }
    YoutubeContentLargeListElementBindingModel that = (YoutubeContentLargeListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The item and bookmark state use null-safe value comparison, and the delegate below is
    // checked only by presence.
    if ((contentDto != null ? !contentDto.equals(that.contentDto) : that.contentDto != null)) {
      return false;
    }
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  public void bindModelChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model first, then Epoxy's debug checks run.
    addWithDebugValidation(controller);
  }

  @Override
  public YoutubeContentLargeListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Worked example, with h as super's hash, no listeners, a null item and state, and a non-null
    // delegate: the result is 31^7·h + 1, computed with int wraparound, because every slot before
    // the last adds 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // slot that always adds 0
    result = 31 * result;
    result = 31 * result + (contentDto != null ? contentDto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    // The delegate adds 1 or 0, consistent with equals comparing it only by null-ness.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public YoutubeContentLargeListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
       int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Visibility-percentage changes go straight to the base class without any listener.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The visibility listener runs before super.onVisibilityStateChanged. If it throws, super.onVisibilityStateChanged is skipped.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public YoutubeContentLargeListElementBindingModel spanSizeOverride(
          EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Overridden only to return this model's type, so span-size setup chains with the setters.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.youtube_content_large_list_element;
  }

  @Override
  public String toString() {
    // The dto label names the layout variable that contentDto is bound to.
    return "YoutubeContentLargeListElementBindingModel_{"
        + "dto=" + contentDto
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + "}"
     + super.toString();
  }
}
