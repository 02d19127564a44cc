/*
 * Binds a separator to its layout through Epoxy data binding, passing optional start and end
 * margins in dp as layout variables. Setters report each change through onMutation, addTo
 * registers the model with a controller, and the pre-bind and post-bind hooks check that its state
 * has not changed since then. On a rebind, the diffing setDataBindingVariables sets only the
 * margins that differ from the previous model. It falls back to a full bind when that model is of
 * another class.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;

/**
 * Epoxy model for a separator with optional start and end margins. equals and hashCode decide
 * whether Epoxy sees two instances as the same content. Any new field must appear in both, and
 * also in the full setDataBindingVariables and the diffing setDataBindingVariables, or changes to it will not reach the screen.
 */
public class ItemDetailGraySeparatorBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

  /**
   * These listeners count in equals and hashCode only by whether each is null.
   */
  private com.airbnb.epoxy.OnModelBoundListener onBoundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener onUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Boxed Float, so null is a distinct value that is still passed to the layout. Equality uses
   * Float.equals, which compares bit patterns: NaN equals NaN, but 0f and -0f differ and so
   * trigger a rebind.
   */
  private Float marginStartDp;
  private Float marginEndDp;

  public ItemDetailGraySeparatorBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare the marginStartDp and marginEndDp variables, or the full bind
    // throws.
    return R.layout.item_detail_gray_separator;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // With no previous separator model to diff against (another class, or null, since instanceof
    // is false for null), both margins are set.
    if (!(previousModel instanceof ItemDetailGraySeparatorBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemDetailGraySeparatorBindingModel that = (ItemDetailGraySeparatorBindingModel) previousModel;
    // Null-safe comparison. Example: old start 8f and new start 8f is unchanged and skipped, while
    // old 8f and new null sets null.
    if (marginStartDp != null ? !marginStartDp.equals(that.marginStartDp) : that.marginStartDp != null) {
      dataBinding.setVariable(BR.marginStartDp, marginStartDp);
    }
    // The end margin is diffed independently of the start margin, so changing one margin leaves
    // the other binding untouched.
    if (marginEndDp != null ? !marginEndDp.equals(that.marginEndDp) : that.marginEndDp != null) {
      dataBinding.setVariable(BR.marginEndDp, marginEndDp);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Each missing layout variable makes setVariable return false, which is raised as an
    // IllegalStateException. A null margin is still handed to the layout.
    if (!dataBinding.setVariable(BR.marginStartDp, marginStartDp)) {
      throw new IllegalStateException("The attribute marginStartDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.marginEndDp, marginEndDp)) {
      throw new IllegalStateException("The attribute marginEndDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook: casts the holder and hands it to dispatchBound.
    dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener is told only after super.unbind has returned.
    super.unbind(object);
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // Pre-bind hook: checks, before the variables are set, that the model was not changed after
    // being added.
    checkBindChange(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    bindWithSize(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityChanged(visibilityState, object);
  }

  public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the validation, so a listener that changes this model makes
    // the check fail for this position.
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  public void checkBindChange(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The message names the phase between adding to the controller and binding, which separates it
    // from the check made during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public void bindWithSize(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Visible sizes and percentages go to the base handling unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The visibility listener is called before super.onVisibilityStateChanged.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  public ItemDetailGraySeparatorBindingModel setMarginStartDp(Float marginStartDp) {
    // onMutation runs before the assignment, so a model already added to a controller is refused
    // before its margin changes.
    onMutation();
    this.marginStartDp = marginStartDp;

    return this;
  }

  public ItemDetailGraySeparatorBindingModel setMarginEndDp(Float marginEndDp) {
    onMutation();
    this.marginEndDp = marginEndDp;

    return this;
  }

  @Override
  public ItemDetailGraySeparatorBindingModel id(long id) {
    // Each id overload returns this type so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailGraySeparatorBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemDetailGraySeparatorBindingModel id(java.lang.Number... ids) {
    // The varargs form folds several numbers into one id through the base class.
    super.id(ids);
    return this;
  }

  @Override
  public ItemDetailGraySeparatorBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Prints both margins, null included, and then the base class's string.
    return "ItemDetailGraySeparatorBindingModel_{" +
        "marginStartDp=" + marginStartDp +
        ", marginEndDp=" + marginEndDp +
        "}" + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // super.addTo adds the model, and addWithDebugValidation then records its state for the
    // validation checks at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemDetailGraySeparatorBindingModel)) return false;
    // Base fields such as the id must match first. After that, the listeners count only by
    // nullness and the margins by Float.equals.
    if (!super.equals(o)) return false;
    ItemDetailGraySeparatorBindingModel that = (ItemDetailGraySeparatorBindingModel) o;
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (marginStartDp != null ? !marginStartDp.equals(that.marginStartDp) : that.marginStartDp != null) {
      return false;
    }
    if (marginEndDp != null ? !marginEndDp.equals(that.marginEndDp) : that.marginEndDp != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Multiplying by 31 in wrapping int arithmetic keeps the position of each value in the result.
    // Float.hashCode is derived from the float's bits, so 8f always hashes the same, and a null
    // margin adds 0.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener that this model does not keep
    result = 31 * result;
    result = 31 * result + (marginStartDp != null ? marginStartDp.hashCode() : 0);
    result = 31 * result + (marginEndDp != null ? marginEndDp.hashCode() : 0);
    return result;
  }
}
