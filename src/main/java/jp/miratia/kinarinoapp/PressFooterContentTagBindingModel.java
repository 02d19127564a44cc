/*
 * Describes a tag item that shows one title string, bound through data binding to the
 * press_footer_content_tag layout in an Epoxy list. Callers chain id, setTitle and optionally the
 * two listener setters, then add the model to an EpoxyController; every setter calls onMutation
 * first. The bound listener fires after each bind and the unbound listener after the base unbind.
 * A partial rebind sets title only when it differs from the previous model's.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.CallSuper;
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

public class PressFooterContentTagBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * These listeners count in equals and hashCode by presence only, so swapping one non-null
   * listener for another does not make the model look changed.
   */
  private OnModelBoundListener<PressFooterContentTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PressFooterContentTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PressFooterContentTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no title variable, and a full bind raises that
    // as IllegalStateException.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Diffing is only possible against another model of this class; any other previous model gets
    // the full bind and its check.
    if (!(previousModel instanceof PressFooterContentTagBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressFooterContentTagBindingModel that = (PressFooterContentTagBindingModel) previousModel;
    // title is set again only if it changed, compared null-safely. "Sale" to "Sale" sets nothing,
    // while "Sale" to null sets null. The setVariable result is not checked on this path.
    if ((title == null) != (that.title == null) || (title != null && !title.equals(that.title))) {
      binding.setVariable(BR.title, this.title);
    }
  }

  @Override
  @CallSuper
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the optional unbound listener is called.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // After the optional listener, the state check throws if the hashCode recorded at addTo no
    // longer matches, which catches changes made inside the bind.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Catches setter calls made after addTo but before the views are bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PressFooterContentTagBindingModel)) return false;
    // Base-class state is compared first, and only then the listeners' presence and the title.
    if (!super.equals(o)) return false;
    PressFooterContentTagBindingModel that = (PressFooterContentTagBindingModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((title == null) != (that.title == null) || (title != null && !title.equals(that.title))) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a title variable, or the full bind throws.
    return R.layout.press_footer_content_tag;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After registering, the model's state is recorded at add time for the later pre- and
    // post-bind checks.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public PressFooterContentTagBindingModel id(long id) {
    // These overrides only narrow the return type, so chained calls keep this class.
    super.id(id);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public PressFooterContentTagBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public PressFooterContentTagBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener slots add 1 or 0, because equals compares them only by presence. title then adds
    // its own hashCode, or 0 when it is null.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which is never set
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The field part comes first, with the base model's string appended.
    return "PressFooterContentTagBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    // This is a pass-through; the base class receives the raw visibility values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is called first, then the base handling.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public PressFooterContentTagBindingModel setTitle(String title) {
    // onMutation guards against changing a model already added to a controller. A null title is
    // stored and bound as null.
    onMutation();
    this.title = title;
    return this;
  }

  public PressFooterContentTagBindingModel setOnBindListener(
      OnModelBoundListener<PressFooterContentTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Setting a listener counts as a mutation too. A null to non-null change also alters equals
    // and hashCode, so it must happen before addTo.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  public PressFooterContentTagBindingModel setOnUnbindListener(
      OnModelUnboundListener<PressFooterContentTagBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // The same rule applies as for the bound listener; passing null removes it.
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }
}
