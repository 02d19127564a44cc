/*
 * Feeds a title string to the press_footer_questionnaire_title layout so an Epoxy controller can
 * show it as a list row through Android data binding. Callers set the title and an id, then addTo
 * places the model and records its state. On binding, the title goes into the layout's title
 * variable. It is pushed in full on a fresh view, or only when it changed from the previous model
 * of this class. Listeners, if set, hear bind, unbind and visibility-state events, and the bind
 * hooks reject edits made after addTo.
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

public class PressFooterQuestionnaireTitleModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Title handed to the layout as is; null is allowed and equals only another null.
   */
  private String title;
  private OnModelBoundListener<PressFooterQuestionnaireTitleModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PressFooterQuestionnaireTitleModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PressFooterQuestionnaireTitleModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public PressFooterQuestionnaireTitleModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding) {
    // A false return means the layout has no title variable, which is turned into an
    // IllegalStateException on the first full bind.
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding, final EpoxyModel previousModel) {
    // With no same-class predecessor there is nothing to diff against, so the full bind pushes
    // every variable.
    if (!(previousModel instanceof PressFooterQuestionnaireTitleModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    final PressFooterQuestionnaireTitleModel that = (PressFooterQuestionnaireTitleModel) previousModel;

    // Pushes only a changed title, and here setVariable's return value is not checked.
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int index) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    // Runs after the bound listener, so any change the listener makes to the model during the bind
    // is reported.
    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int index) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener is called after the base class has unbound the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public PressFooterQuestionnaireTitleModel title(String title) {
    // onMutation comes before the assignment so the base class sees the change while the old title
    // is still held; returning this lets calls chain.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The inflated layout must declare a title variable, or the first full bind throws.
    return R.layout.press_footer_questionnaire_title;
  }

  @Override
  public PressFooterQuestionnaireTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressFooterQuestionnaireTitleModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback binder) {
    super.spanSizeOverride(binder);
    return this;
  }

  @Override
  public PressFooterQuestionnaireTitleModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener gets the new state before the base class handles it.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PressFooterQuestionnaireTitleModel)) return false;
    if (!super.equals(o)) return false;
    PressFooterQuestionnaireTitleModel that = (PressFooterQuestionnaireTitleModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null titles match, while a null and a non-null title never do.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Kept in step with equals: listener presence adds 1 or 0 per term. A base hash h, no
    // listeners and a null title give 31^5·h.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which this model never has
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PressFooterQuestionnaireTitleBindingModel_{" +
        "title=" + title +
        "}" + super.toString();
  }
}
