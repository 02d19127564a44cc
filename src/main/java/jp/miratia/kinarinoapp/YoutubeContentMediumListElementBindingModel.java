/*
 * Describes one element of a medium-size list of YouTube content items for an Epoxy-driven
 * RecyclerView, bound through the youtube_content_medium_list_element layout. Five values feed the
 * layout's variables: the item DTO, its bookmark view state, a bookmark listener delegate, an
 * isFirst flag and a width in dp. Callers set them through chained setters before addTo. A full
 * bind writes all five, while a bind against a previous model of this type writes only those that
 * differ. Every value except the delegate is compared with equals; the delegate and the three
 * listeners count only as set or unset, in equals, hashCode and the diffing bind alike.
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

public class YoutubeContentMediumListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  /**
   * Item data, compared with its own equals, so a content change triggers a rebind.
   */
  private YoutubeContentListItemDTO dto;
  /**
   * Bookmark state shown with the item, compared by value like dto.
   */
  private BookmarkViewState bookmarkViewState;
  /**
   * Compared only by presence, so two different non-null delegates are treated as equal.
   */
  private YoutubeContentBookmarkListener delegate;
  /**
   * Boxed, so it can be null. null and false are different values here: null to false rewrites the
   * variable.
   */
  private Boolean isFirst;
  /**
   * Boxed width. Float.equals compares bit patterns, so 0.0f and -0.0f differ while NaN equals
   * NaN.
   */
  private Float widthDp;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no such variable. The writes go in field
    // order, so an earlier failure leaves the later variables unwritten.
    if (!binding.setVariable(BR.dto, this.dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isFirst, this.isFirst)) {
      throw new IllegalStateException("The attribute isFirst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.widthDp, this.widthDp)) {
      throw new IllegalStateException("The attribute widthDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no previous model of this type to compare, all five variables are written.
    if (!(previousModel instanceof YoutubeContentMediumListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    YoutubeContentMediumListElementBindingModel that = (YoutubeContentMediumListElementBindingModel) previousModel;
    // Null-safe value comparison: a DTO with equal content skips the write, and null on just one
    // side writes it.
    if (this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, this.dto);
    }
    if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
    }
    // Only a change between null and non-null re-pushes the delegate; one non-null delegate
    // replaced by another is not written here.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
    // Previous true and new true skips the write; previous null and new false writes it.
    if (this.isFirst != null ? !this.isFirst.equals(that.isFirst) : that.isFirst != null) {
      binding.setVariable(BR.isFirst, this.isFirst);
    }
    // Previous 120.0f and new 160.0f writes the variable; equal boxed values skip it.
    if (this.widthDp != null ? !this.widthDp.equals(that.widthDp) : that.widthDp != null) {
      binding.setVariable(BR.widthDp, this.widthDp);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener runs after the base-class cleanup.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation precedes the write, and the method returns this for chaining. Changing the state
   * after addTo is what the bind-time checks report.
   */
  public YoutubeContentMediumListElementBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  /**
   * Swapping one non-null delegate for another changes neither equals nor hashCode.
   */
  public YoutubeContentMediumListElementBindingModel setDelegate(YoutubeContentBookmarkListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * onMutation runs before the store; null is allowed and is compared as null.
   */
  public YoutubeContentMediumListElementBindingModel setDto(YoutubeContentListItemDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof YoutubeContentMediumListElementBindingModel)) return false;
    // Base-class fields are compared first, then listener presence, then the five data fields
    // under the diffing bind's rules.
    if (!super.equals(o)) return false;
    YoutubeContentMediumListElementBindingModel that = (YoutubeContentMediumListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (this.isFirst != null ? !this.isFirst.equals(that.isFirst) : that.isFirst != null) {
      return false;
    }
    if (this.widthDp != null ? !this.widthDp.equals(that.widthDp) : that.widthDp != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a change made inside that listener fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time state for both validation hooks; it follows super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parentHolder, DataBindingEpoxyModel.DataBindingHolder boundHolder, int position) {
    // Reports changes made after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The id overloads return this type so chained calls keep working.
   */
  @Override
  public YoutubeContentMediumListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // With base hash h and every field null, the result is h·31^9. Setting only isFirst to true
    // adds Boolean.TRUE's hash 1231, multiplied once more by 31 in the widthDp step: 38161.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot, always adds 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    // The delegate contributes only 1 or 0, matching its presence-only rule in equals.
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (isFirst != null ? isFirst.hashCode() : 0);
    result = 31 * result + (widthDp != null ? widthDp.hashCode() : 0);
    return result;
  }

  @Override
  public YoutubeContentMediumListElementBindingModel id(CharSequence idPair) {
    super.id(idPair);
    return this;
  }

  /**
   * Stored as given; null, true and false are three distinct states for equals.
   */
  public YoutubeContentMediumListElementBindingModel setIsFirst(Boolean isFirst) {
    onMutation();
    this.isFirst = isFirst;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwarded to the superclass.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility-state listener, if set, runs before the superclass handles the change.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.youtube_content_medium_list_element;
  }

  @Override
  public YoutubeContentMediumListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Returns this type after the superclass stores the callback.
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The width is stored boxed; see the field for how Float.equals treats signed zero and NaN.
   */
  public YoutubeContentMediumListElementBindingModel setWidthDp(Float widthDp) {
    onMutation();
    this.widthDp = widthDp;
    return this;
  }

  @Override
  public String toString() {
    // Prints all five data fields, then the superclass string.
    return "YoutubeContentMediumListElementBindingModel_{"
        + "dto=" + dto
        + ", bookmarkViewState=" + bookmarkViewState
        + ", delegate=" + delegate
        + ", isFirst=" + isFirst
        + ", widthDp=" + widthDp
        + "}"
        + super.toString();
  }
}
