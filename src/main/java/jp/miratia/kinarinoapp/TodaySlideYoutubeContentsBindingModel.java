/*
 * Describes a slide item as an Epoxy model that binds one string, frameTitle, into the
 * today_slide_youtube_contents layout through Android data binding. The controller sets frameTitle
 * and, optionally, a bound listener and an unbound listener with chained setters, then adds the
 * model. A first bind sets the variable, and a rebind sets it only when the title differs from the
 * earlier model's. equals and hashCode over these fields drive diffing and the checks that nothing
 * changed after the model was added.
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

public class TodaySlideYoutubeContentsBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener onModelBuildFinishedListener;
  /**
   * No setter exists for this visibility listener in this class.
   */
  private OnModelVisibilityStateChangedListener clickListener;
  private String frameTitle;

  // 58 is the binding variable id of frameTitle
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout lacks a frameTitle variable. Throwing here makes that
    // mismatch surface on the first bind.
    if (!binding.setVariable(BR.frameTitle, frameTitle)) {
      throw new java.lang.IllegalStateException("The attribute frameTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }


  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // If the earlier model is of another class, there is no frameTitle to compare, so the full
    // bind runs.
    if (!(previousModel instanceof TodaySlideYoutubeContentsBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodaySlideYoutubeContentsBindingModel that = (TodaySlideYoutubeContentsBindingModel) previousModel;

    // This is a null-safe comparison. An unchanged title, or null on both sides, leaves the bound
    // view as it is.
    if ((frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null)) {
      binding.setVariable(BR.frameTitle, this.frameTitle);
    }


  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // The unbound listener runs after the base unbind has completed.
    if (onModelBuildFinishedListener != null) {
      onModelBuildFinishedListener.onModelUnbound(this, holder);
    }
  }

  public TodaySlideYoutubeContentsBindingModel setFrameTitle(String frameTitle) {
    // If this model is already added to a controller, onMutation throws before frameTitle changes.
    onMutation();
    this.frameTitle = frameTitle;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // A bound listener that edits this model causes the check below to throw.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }


    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);


  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {


    // This compares the hash recorded at add time with the current hash, before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TodaySlideYoutubeContentsBindingModel)) return false;
    // The base class compares id and shared state first, then this class's fields are compared.
    if (!super.equals(o)) return false;
    TodaySlideYoutubeContentsBindingModel that = (TodaySlideYoutubeContentsBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((onModelBuildFinishedListener == null) != (that.onModelBuildFinishedListener == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if ((frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null)) return false;

    return true;
  }

  @Override
  public TodaySlideYoutubeContentsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the model with the controller so the bind-time checks have a baseline.
    addWithDebugValidation(controller);
  }

  @Override
  public TodaySlideYoutubeContentsBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public TodaySlideYoutubeContentsBindingModel setIds(Number... key) {
    // The varargs numbers are combined by the base class into one id.
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Each field adds to the hash with multiplier 31, and int overflow wraps. For example, with
    // base hash h, no listeners and a null frameTitle, the result is 28629151·h.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (onModelBuildFinishedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    result = 31 * result + (frameTitle != null ? frameTitle.hashCode() : 0);
    return result;
  }

  public TodaySlideYoutubeContentsBindingModel setBoundListener(
      OnModelBoundListener boundListener) {
    // Only a switch between null and non-null changes equals or hashCode. Replacing one listener
    // with another listener therefore leaves the model's identity unchanged.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public TodaySlideYoutubeContentsBindingModel setOnModelBuildFinishedListener(
      OnModelUnboundListener onModelBuildFinishedListener) {
    // Like every setter here, this throws through onMutation if the model was already added. The
    // listener is called from unbind.
    onMutation();
    this.onModelBuildFinishedListener = onModelBuildFinishedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int height, int width, final DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, height, width, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // This listener gets visibility-state changes before the base class.
    if (clickListener != null) {
      clickListener.onVisibilityStateChanged(this, holder, visibilityState);
    }


    super.onVisibilityStateChanged(visibilityState, holder);
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.today_slide_youtube_contents;
  }

@Override
  public TodaySlideYoutubeContentsBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public String toString() {
    // frameTitle is printed here, followed by the base description.
    return "TodaySlideYoutubeContentsBindingModel_{"
        + "frameTitle=" + frameTitle
        + "}" + super.toString();
  }


}
