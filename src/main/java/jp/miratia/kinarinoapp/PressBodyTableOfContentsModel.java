/*
 * Renders a press table of contents in the press_body_table_of_contents layout through data
 * binding, with a PressDelegate and a flag for the more button. Callers set the three values
 * through chained setters, each guarded by onMutation(), and then addTo registers the model with
 * an EpoxyController. Every data binding pass writes tableOfContents, then
 * shouldDisplayMoreButton, then delegate. On rebind, the first two are compared by value with the
 * previous model, but the delegate only by whether it is set. equals and hashCode follow the same
 * rules, and the bind hooks check that no setter ran after the model was added.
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
import jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.TableOfContents;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressBodyTableOfContentsModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called by handlePostBind with the holder and position. Only its presence is compared.
   */
  private OnModelBoundListener onBindListener_EpoxyGeneratedModel;

  /**
   * Invoked by unbind() after the superclass unbind.
   */
  private OnModelUnboundListener onBoundListener_EpoxyGeneratedModel;

  /**
   * Receives visibility state changes before the superclass.
   */
  private OnModelVisibilityStateChangedListener onVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Bound as BR.tableOfContents. Its equals decides whether a rebind pushes it again.
   */
  private TableOfContents tableOfContents;

  /**
   * Bound as BR.delegate, but compared only as null or non-null. Replacing one non-null delegate
   * with another does not make the models unequal.
   */
  private PressDelegate delegate;

  /**
   * A boxed Boolean with three states: null, TRUE and FALSE. null equals only null.
   */
  private Boolean shouldDisplayMoreButton;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each of the three variables must exist in the layout. The first one missing throws, and the
    // variables after it are not set.
    if (!binding.setVariable(BR.tableOfContents, this.tableOfContents)) {
      throw new IllegalStateException("The attribute tableOfContents was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.shouldDisplayMoreButton, this.shouldDisplayMoreButton)) {
      throw new IllegalStateException("The attribute shouldDisplayMoreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this type, all three variables are bound in full.
    if(!(previousModel instanceof PressBodyTableOfContentsModel)) {
       setDataBindingVariables(binding);
       return;
    }
    PressBodyTableOfContentsModel that = (PressBodyTableOfContentsModel) previousModel;
    // Pushed only when the contents differ from the previous model's, null-safely.
    if(this.tableOfContents != null ? !this.tableOfContents.equals(that.tableOfContents) : that.tableOfContents != null) {
      binding.setVariable(BR.tableOfContents,this.tableOfContents);
    }
    // For example, TRUE followed by TRUE is skipped, while null followed by FALSE is pushed,
    // because null equals only null.
    if(this.shouldDisplayMoreButton != null ? !this.shouldDisplayMoreButton.equals(that.shouldDisplayMoreButton) : that.shouldDisplayMoreButton != null) {
      binding.setVariable(BR.shouldDisplayMoreButton,this.shouldDisplayMoreButton);
    }
    // Pushed only when the delegate switches between null and non-null. A previous non-null
    // delegate followed by a different non-null one leaves the binding untouched, which matches
    // equals.
    if((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate,this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbind listener is told.
    super.unbind(holder);
    if(onBoundListener_EpoxyGeneratedModel != null) {
       onBoundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public PressBodyTableOfContentsModel setDelegate(PressDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if(onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a setter call made during bind is reported with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holderView,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Reports setter calls made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressBodyTableOfContentsModel)) {
      return false;
    }
    // The base model must match before this model's fields are compared.
    if (!super.equals(o)) {
      return false;
    }

    PressBodyTableOfContentsModel that = (PressBodyTableOfContentsModel) o;

    // Listeners, like the delegate, count only as present or absent.
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onBoundListener_EpoxyGeneratedModel == null) != (that.onBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (tableOfContents != null ? !tableOfContents.equals(that.tableOfContents) : that.tableOfContents != null) {
      return false;
    }
    if (shouldDisplayMoreButton != null ? !shouldDisplayMoreButton.equals(that.shouldDisplayMoreButton) : that.shouldDisplayMoreButton != null) {
      return false;
    }
    // Models with different non-null delegates still compare equal here.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }

    return true;
  }

  @Override
  public PressBodyTableOfContentsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Turns on the debug checks that the pre-bind and post-bind hooks run.
    addWithDebugValidation(controller);
  }

  @Override
  public PressBodyTableOfContentsModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PressBodyTableOfContentsModel setOnBindListener(OnModelBoundListener onBindListener) {
    onMutation();
    this.onBindListener_EpoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener slots and the delegate add 1 or 0, matching equals.
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (tableOfContents != null ? tableOfContents.hashCode() : 0);
    // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, and null adds 0. With h the value
    // after the contents step, TRUE makes this step 31h+1231, and the delegate step then gives
    // 961h+38161 or 961h+38162.
    result = 31 * result + (shouldDisplayMoreButton != null ? shouldDisplayMoreButton.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder info) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified first, then the superclass handles the state.
    if(onVisibilityChangedListener_EpoxyGeneratedModel != null)
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public PressBodyTableOfContentsModel setShouldDisplayMoreButton(
      Boolean shouldDisplayMoreButton) {
    // onMutation is called before the write so Epoxy can check whether the model may still change.
    onMutation();
    this.shouldDisplayMoreButton = shouldDisplayMoreButton;
    return this;
  }

  @Override
  public PressBodyTableOfContentsModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The binding for this layout must declare the tableOfContents, shouldDisplayMoreButton and
    // delegate variables.
    return R.layout.press_body_table_of_contents;
  }

  public PressBodyTableOfContentsModel setTableOfContents(TableOfContents tableOfContents) {
    onMutation();
    this.tableOfContents = tableOfContents;
    return this;
  }

  @Override
  public String toString() {
    // Lists all three bound values, then appends the base model's string.
    return "PressBodyTableOfContentsBindingModel_{"
        + "tableOfContents=" + tableOfContents
        + ", shouldDisplayMoreButton=" + shouldDisplayMoreButton
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
