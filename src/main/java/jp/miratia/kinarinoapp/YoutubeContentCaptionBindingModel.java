/*
 * Holds a single title string for the YouTube content caption layout and writes it into that
 * layout's title variable during binding. The title setter stores after onMutation, and equals and
 * hashCode describe the model through the title and whether each lifecycle listener is set. A full
 * bind throws when the layout has no title variable; a bind against an earlier model of this class
 * writes the title only when it differs.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class YoutubeContentCaptionBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<YoutubeContentCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<YoutubeContentCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<YoutubeContentCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Caption text; null is allowed and passed to the binding as null.
   */
  private String title;

  public YoutubeContentCaptionBindingModel() {
    super();
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout lacks a title variable, which is raised here instead of
    // leaving the caption blank.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Any previous model that is not of this class, null included, takes the full path.
    if (!(previousModel instanceof YoutubeContentCaptionBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    YoutubeContentCaptionBindingModel that = (YoutubeContentCaptionBindingModel) previousModel;
    // "x" to "x" skips the write; "x" to "y" or "x" to null writes, without checking the result.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, holder);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Listener first, check second, so edits made by the listener are reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The visibility listener is called before the superclass handles the new state.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the recorded state is that of the added model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof YoutubeContentCaptionBindingModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }
    YoutubeContentCaptionBindingModel that = (YoutubeContentCaptionBindingModel) o;
    // Only the presence of each listener is compared, so distinct listeners do not make models
    // unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel == null ? 0 : 1);
    // With listeners all null and super hash h, this yields 31^5·h plus the title's hash, wrapping
    // on overflow.
    result = 31 * 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "YoutubeContentCaptionBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    // This layout has to declare a title variable.
    return R.layout.youtube_content_caption;
  }

  @Override
  public YoutubeContentCaptionBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public YoutubeContentCaptionBindingModel title(String title) {
    // onMutation first, so a locked model is refused before the title changes.
    onMutation();
    this.title = title;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public YoutubeContentCaptionBindingModel id(@Nullable CharSequence key) {
    // Returns this so the id call fits into a setter chain.
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public YoutubeContentCaptionBindingModel id(long id) {
    super.id(id);
    return this;
  }
}
