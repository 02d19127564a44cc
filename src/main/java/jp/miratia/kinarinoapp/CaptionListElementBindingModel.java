/*
 * Feeds one title string into the caption_list_element data binding layout as a row of an Epoxy
 * list. A caller sets the title with setTitle or caption, then adds the model to an
 * EpoxyController. Every setter calls onMutation first, so a model changed after it was added is
 * rejected. When a row is bound, either every variable is written, or, if the previous model is
 * given, only the values that differ. equals and hashCode cover the title and whether each
 * listener is present, and the bind hooks compare that hash with the one recorded at add time.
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

public class CaptionListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called after each bind when set; equals and hashCode see only whether it is null, not which
   * listener it is.
   */
  private OnModelBoundListener<CaptionListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<CaptionListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;

  /**
   * Receives visibility-state events in onVisibilityStateChanged before the base class handles
   * them.
   */
  private OnModelVisibilityStateChangedListener<CaptionListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;

  /**
   * The only value the row displays; null is allowed and is equal only to another null title.
   */
  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 194 is the data binding variable id of "title"
    if (!binding.setVariable(BR.title, title)) {
      // setVariable returns false when the layout declares no variable with this id, so a layout
      // and model that disagree fail on the first bind instead of showing an empty row.
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class, or none, offers nothing to compare with, so the full
    // write is done.
    if (!(previousModel instanceof CaptionListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CaptionListElementBindingModel that = (CaptionListElementBindingModel) previousModel;
    // Null-safe comparison: null to null skips the write, while null to "A" or "A" to "B" rewrites
    // the title.
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      binding.setVariable(BR.title, this.title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener runs before the check, so a listener that changes the model during the bind is
   * caught and reported with this message.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Catches setter calls made after addTo but before this bind, using the hash recorded when the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Each id overload returns this class, so chained calls can still reach setTitle and caption.
   */
  @Override
  public CaptionListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CaptionListElementBindingModel)) return false;
    // The base class compares its own state first; the remaining checks only see models that
    // already match there.
    if (!super.equals(o)) return false;
    CaptionListElementBindingModel that = (CaptionListElementBindingModel) o;
    // Listeners are compared by presence only, so two models with different non-null bound
    // listeners still count as equal here.
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      return false;
    }
    return true;
  }

  @Override
  public CaptionListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adding must come before the validation call, which records the hash code that handlePreBind
    // and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Folds several numbers into one model id through the base varargs id.
   */
  public CaptionListElementBindingModel idsFromNumbers(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // Matches equals term for term. With no listeners and a null title every added term is 0, so
    // the result is the base hash times 31^5 (28629151), with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot in the hash layout, always 0
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CaptionListElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public String getTitle() {
    return title;
  }

  /**
   * onMutation runs before the write, so a model that is already added is rejected before its hash
   * can drift from the recorded one.
   */
  public CaptionListElementBindingModel setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  /**
   * Alias that stores the caption as the title.
   */
  public CaptionListElementBindingModel caption(String caption) {
    return setTitle(caption);
  }

  /**
   * Epoxy inflates this layout unless another layout was set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.caption_list_element;
  }

  @Override
  public String toString() {
    // Lists the title first, then appends the base class description.
    return "CaptionListElementBindingModel_{" +
        "title=" + title +
        "}" + super.toString();
  }
}
