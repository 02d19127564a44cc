/*
 * Describes a row of the today screen that binds a frame title, a MoreButton, a NavigationEvent
 * and a TodayCallbacks delegate into the today_slide_items data-binding layout. Callers set these
 * through chaining setters, may attach bound and unbound listeners through onBind and onUnbind,
 * and then add the model to an EpoxyController. The title and the button are compared by value.
 * The navigation event, the delegate and the listeners count only by whether they are set. That
 * one rule drives equals, hashCode and the diffing bind alike, so the three always agree on what
 * counts as a change. Debug checks reject edits made after addTo or during binding.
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
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;

public class TodaySlideItemsBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners count only by presence in equals and hashCode, so replacing one set listener with
   * another is not seen as a change.
   */
  private OnModelBoundListener onBoundListener;

  private OnModelUnboundListener onUnboundListener;

  private OnModelVisibilityStateChangedListener onVisibilityChangedListener;

  /**
   * Compared by String.equals, so only different text causes a rebind.
   */
  private String frameTitle;

  /**
   * Compared through MoreButton's own equals and hashCode, which therefore decide when the button
   * part is rebound.
   */
  private MoreButton moreButton;

  /**
   * Counted only by presence. A new non-null event replacing an old one is neither rebound nor
   * seen as a change.
   */
  private NavigationEvent navigation;

  /**
   * Same presence-only rule as navigation, so a different non-null callbacks object stays unbound
   * until the row is fully rebound.
   */
  private TodayCallbacks delegate;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at the time of adding for the later change checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Throws if any field or listener changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    if(onBoundListener != null) {
      onBoundListener.onModelBound(this, dataBinding, position);
    }
    // Runs after onModelBound, so a listener that changes the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // listeners and callbacks only count by whether they are set
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // 961 is 31 squared, folding frameTitle in as if two 31-steps had run. For example, a super
    // hash of 0 with every field and listener null gives 0 at every step.
    result = 961 * result + (frameTitle != null ? frameTitle.hashCode() : 0);
    result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
    // Navigation and delegate add 1 each only when set, matching equals.
    result = 31 * result + (navigation != null ? 1 : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public TodaySlideItemsBindingModel frameTitle(String frameTitle) {
    // onMutation before each write lets the base class refuse edits to an already added model
    // before any field changes.
    onMutation();
    this.frameTitle = frameTitle;
    return this;
  }

  public TodaySlideItemsBindingModel moreButton(MoreButton moreButton) {
    onMutation();
    this.moreButton = moreButton;
    return this;
  }

  public TodaySlideItemsBindingModel navigation(NavigationEvent navigation) {
    onMutation();
    this.navigation = navigation;
    return this;
  }

  public TodaySlideItemsBindingModel delegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public TodaySlideItemsBindingModel onBind(
      OnModelBoundListener<TodaySlideItemsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Setting a listener changes equals and hashCode, because presence counts.
    onMutation();
    this.onBoundListener = listener;
    return this;
  }

  public TodaySlideItemsBindingModel onUnbind(
      OnModelUnboundListener<TodaySlideItemsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The unbound listener is called after the base unbind completes.
    super.unbind(dataBinding);
    if(onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The visibility listener runs before the base handling.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public TodaySlideItemsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this model's own type, so id calls can be chained with the setters above.
   */
  public TodaySlideItemsBindingModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public TodaySlideItemsBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodaySlideItemsBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_slide_items;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Variables are checked in this order, and the first one the layout lacks throws
    // IllegalStateException, so later variables stay unset on that bind.
    if (!dataBinding.setVariable(BR.frameTitle, frameTitle)) {
      throw new IllegalStateException("The attribute frameTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.moreButton, moreButton)) {
      throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.navigation, navigation)) {
      throw new IllegalStateException("The attribute navigation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previouslyBoundModel) {
    // A null or differently typed previous model leaves nothing to diff, so all four variables are
    // set.
    if (!(previouslyBoundModel instanceof TodaySlideItemsBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    TodaySlideItemsBindingModel that = (TodaySlideItemsBindingModel) previouslyBoundModel;
    // A title of "A" after "A" skips the call, and "A" after null pushes "A".
    if (this.frameTitle != null ? !this.frameTitle.equals(that.frameTitle) : that.frameTitle != null) {
      dataBinding.setVariable(BR.frameTitle, this.frameTitle);
    }
    // A null button replacing a non-null one is pushed as null.
    if (this.moreButton != null ? !this.moreButton.equals(that.moreButton) : that.moreButton != null) {
      dataBinding.setVariable(BR.moreButton, this.moreButton);
    }
    // Rebinds only on a null-ness change. Null after an event pushes null, but one event after
    // another pushes nothing.
    if ((this.navigation == null) != (that.navigation == null)) {
      dataBinding.setVariable(BR.navigation, this.navigation);
    }
    // Same presence rule as navigation for the callbacks.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public String toString() {
    // Field values come from each type's toString, followed by the base description.
    return "TodaySlideItemsBindingModel_{"
        + "frameTitle=" + frameTitle
        + ", moreButton=" + moreButton
        + ", navigation=" + navigation
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Null and other model types fail before the base comparison.
    if (!(o instanceof TodaySlideItemsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodaySlideItemsBindingModel that = (TodaySlideItemsBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // Value checks for title and button mirror the diffing bind.
    if (frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null) {
      return false;
    }
    if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
      return false;
    }
    // Navigation and delegate compare by presence only, consistent with hashCode.
    if ((navigation == null) != (that.navigation == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }

    return true;
  }
}
