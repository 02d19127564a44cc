/*
 * Supplies a teacher header row from a header view state, a list of texts and a link delegate,
 * writing them into the variables of its layout. Setters record values after onMutation. equals
 * and hashCode cover these fields and whether each lifecycle listener is set. The bind checks
 * compare against these methods. A full bind throws on any missing layout variable; a bind against
 * an earlier model of this class writes only what its comparisons report as changed.
 */
package jp.miratia.kinarinoapp;

import java.util.List;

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
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState;
import app.link.TextLinkDelegate;

public class TeacherHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<TeacherHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TeacherHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TeacherHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private TeacherHeaderViewState teacherHeaderViewState;

  /**
   * Raw List, so any element type is accepted; equality uses the list's own equals, element by
   * element for standard lists.
   */
  private List texts;

  /**
   * Link listener passed to the layout as delegate.
   */
  private TextLinkDelegate delegate;

  public TeacherHeaderBindingModel() {
    super();
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are written in this order and the first one absent from the layout throws, so
    // later ones stay unset.
    if (!binding.setVariable(BR.teacherHeaderViewState, teacherHeaderViewState)) {
      throw new IllegalStateException("The attribute teacherHeaderViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.texts, texts)) {
      throw new IllegalStateException("The attribute texts was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without an earlier model of this class there is nothing to diff, so all three variables are
    // written and checked.
    if (!(previousModel instanceof TeacherHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TeacherHeaderBindingModel that = (TeacherHeaderBindingModel) previousModel;
    // Null-safe test; a header state equal by its own equals causes no write.
    if ((teacherHeaderViewState != null ? !teacherHeaderViewState.equals(that.teacherHeaderViewState) : that.teacherHeaderViewState != null)) {
      binding.setVariable(BR.teacherHeaderViewState, teacherHeaderViewState);
    }
    // texts is compared by value, so a different or changed list is pushed to the view on this
    // path.
    if ((texts != null ? !texts.equals(that.texts) : that.texts != null)) {
      binding.setVariable(BR.texts, texts);
    }
    // delegate is compared only by presence, so a different non-null delegate is not pushed
    // here.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop,
      int visibleBottom, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, holder);
  }

  @SuppressWarnings({"unchecked", "MixedTypes"})
  public TeacherHeaderBindingModel delegate(TextLinkDelegate delegate) {
    // onMutation runs before the assignment so a locked model is refused unchanged.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before validation, so the check sees anything it alters.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedTypes"})
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // Listener is told only after the superclass has unbound the holder.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Compares against the state recorded in addTo, with this message if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation follows super.addTo and records the state the bind checks use.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof TeacherHeaderBindingModel)) {
      return false;
    }

    // A superclass mismatch ends the test before any field is compared.
    if (!super.equals(o)) {
      return false;
    }
    TeacherHeaderBindingModel that = (TeacherHeaderBindingModel) o;
    // Listeners count only by whether they are set, not by identity.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((teacherHeaderViewState != null ? !teacherHeaderViewState.equals(that.teacherHeaderViewState) : that.teacherHeaderViewState != null)) {
      return false;
    }
    // texts counts by value and delegate only by presence, matching the partial rebind above.
    if ((texts != null ? !texts.equals(that.texts) : that.texts != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // With all listeners null and super hash h this gives 31^5·h plus the header state's hash.
    result = 31 * 31 * result + (teacherHeaderViewState != null ? teacherHeaderViewState.hashCode() : 0);
    // texts adds only 0 or 1, so lists ["a"] and ["b"] hash alike though unequal; equal models
    // always agree, since both hold a list or neither does.
    result = 31 * result + (texts != null ? 1 : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "TeacherHeaderBindingModel_{"
        + "teacherHeaderViewState=" + teacherHeaderViewState
        + ", texts=" + texts
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    // The teacher_header layout must declare teacherHeaderViewState, texts and delegate.
    return R.layout.teacher_header;
  }

  @Override
  public TeacherHeaderBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public TeacherHeaderBindingModel teacherHeaderViewState(
      TeacherHeaderViewState teacherHeaderViewState) {
    onMutation();
    this.teacherHeaderViewState = teacherHeaderViewState;
    return this;
  }

  /**
   * The list is kept by reference, so changing it after the model is added changes what equals and
   * the partial rebind compare.
   */
  public TeacherHeaderBindingModel texts(List texts) {
    onMutation();
    this.texts = texts;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TeacherHeaderBindingModel id(@Nullable CharSequence key) {
    // Returns this for chaining with the setters.
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TeacherHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }
}
