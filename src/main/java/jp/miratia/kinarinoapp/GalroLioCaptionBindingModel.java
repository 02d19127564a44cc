/*
 * Describes a caption row for an Epoxy list: it carries an optional title String into the
 * outfit_detail_caption layout via data binding and provides the equality Epoxy uses when diffing
 * rows. After addTo places it in a controller, each bind passes through handlePreBind, a
 * setDataBindingVariables overload and handlePostBind. Unbind and visibility-state changes reach
 * optional listeners. setTitle calls onMutation before assigning, and the two bind hooks check
 * that the state still matches what it was when added, so the title should be set before the model
 * is added. equals and hashCode both use listener presence plus the title.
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

public class GalroLioCaptionBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  private OnModelBoundListener<GalroLioCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<GalroLioCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<GalroLioCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
  /**
   * Nullable. It is compared with String.equals, so identical text held in separate String
   * instances is not a change.
   */
  private String title;

  public GalroLioCaptionBindingModel() {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 194 is the data binding variable id of "title"
    if (!binding.setVariable(BR.title, title)) {
      // Thrown when setVariable reports that the layout has no title variable, so a layout without
      // it fails on the first full bind.
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class cannot be diffed, so all variables are set from scratch.
    if (!(previousModel instanceof GalroLioCaptionBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    GalroLioCaptionBindingModel that = (GalroLioCaptionBindingModel) previousModel;

    // Skips setVariable when the text is unchanged: a previous "Sale" and a current "Sale" do
    // nothing, while "Sale" then null pushes null to the layout.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // Called only after the base unbind has run.
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public GalroLioCaptionBindingModel setTitle(String title) {
    // The mutation check happens before the write, so if onMutation throws, the old title stays in
    // place.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    final String message = "The model was changed between being added to the controller and being bound.";
    // Fails if the model's state at this position differs from the state recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public GalroLioCaptionBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GalroLioCaptionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GalroLioCaptionBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Hooks the model into the controller's debug validation right after the plain add.
    addWithDebugValidation(controller);
  }

  @Override
  public GalroLioCaptionBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.outfit_detail_caption;
  }

  @Override
  public String toString() {
    return "GalroLioCaptionBindingModel_{title=" + title
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GalroLioCaptionBindingModel)) return false;
    if (!super.equals(o)) return false;
    GalroLioCaptionBindingModel that = (GalroLioCaptionBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    // Worked example: no listeners and the title "ab" (hash 97*31+98 = 3105) give 28629151 *
    // super.hashCode() + 3105, in wrapping int arithmetic. A null title adds 0.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }
}
