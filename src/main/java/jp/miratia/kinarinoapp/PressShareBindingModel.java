/*
 * Describes an Epoxy list row that binds one SNSShareView.OnStateSelectedListener, held as
 * delegate, into its layout through data binding. The full bind sets that variable and throws if
 * the layout lacks it. The bind that is given a previous model of this class sets it again only
 * when it switches between null and non-null. equals and hashCode look only at which listeners and
 * delegate are null, so two rows with different non-null delegates count as equal for Epoxy's
 * diffing and for the mutation checks run around each bind.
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
import jp.miratia.component.core.snsshareview.SNSShareView;

public class PressShareBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind after each bind; only its null-ness enters equals and hashCode.
   */
  private OnModelBoundListener<PressShareBindingModel, DataBindingEpoxyModel.DataBindingHolder> changeListener;
  /**
   * Called from unbind once the superclass unbind has finished.
   */
  private OnModelUnboundListener<PressShareBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
  private OnModelVisibilityStateChangedListener<PressShareBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  /**
   * The share view's state-selection callback; only its null-ness affects equality, hashing and
   * rebinding.
   */
  private SNSShareView.OnStateSelectedListener delegate;

  /**
   * A false result from setVariable means the layout has no delegate variable, and that becomes an
   * IllegalStateException.
   */
  @java.lang.Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Example: a previous delegate of null and a new non-null one pushes the new listener, while two
   * different non-null listeners push nothing, so the view keeps the earlier listener. A model of
   * another class gets the full bind instead.
   */
  @java.lang.Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof PressShareBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressShareBindingModel that = (PressShareBindingModel) previousModel;
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (bindListener != null) {
      bindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before the write so Epoxy can check that the change is allowed, and the model
   * is returned for chaining.
   */
  public PressShareBindingModel setDelegate(SNSShareView.OnStateSelectedListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * changeListener runs before the validation, so a listener that changes the model makes the
   * during-bind check fail.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int adapterPosition) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, adapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder previouslyBoundModel, DataBindingEpoxyModel.DataBindingHolder newModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @java.lang.Override
  public boolean equals(Object o) {
      if (o == this) {
      return true;
    }
    if (!(o instanceof PressShareBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressShareBindingModel that = (PressShareBindingModel) o;
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @java.lang.Override
  public PressShareBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * addWithDebugValidation records the model's state after it is added, and the pre-bind and
   * post-bind checks compare against that record.
   */
  @java.lang.Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @java.lang.Override
  public PressShareBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @java.lang.Override
  public PressShareBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Example: with superclass hash h, all listeners null and delegate set, the five multiplications
   * give 31 to the fifth power times h, plus 1; with delegate null the final 1 is dropped.
   */
  @java.lang.Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @java.lang.Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * The listener is told before the superclass handles the new state.
   */
  @java.lang.Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @java.lang.Override
  public PressShareBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * This layout must declare a delegate variable, or the full bind throws.
   */
  @java.lang.Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.press_share;
  }

  @java.lang.Override
  public java.lang.String toString() {
    return "PressShareBindingModel_{"
        + "delegate=" + delegate
        + "}"
        + super.toString();
  }
}
