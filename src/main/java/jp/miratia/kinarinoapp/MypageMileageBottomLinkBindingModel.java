/*
 * Binds the mileage page's bottom link to its layout through Epoxy data binding, passing a URL
 * button and a page listener into the layout's variables. Setters report each change through
 * onMutation, addTo registers the model with a controller, and the bind hooks check that its state
 * has not changed since then. On a rebind, the diffing setDataBindingVariables passes only what
 * differs from the previous model. It binds everything when that model is of another class.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import jp.miratia.dto.core.UrlButton;

/**
 * Epoxy model for a link button at the bottom of the mileage page. Epoxy uses equals and hashCode
 * to tell whether two instances show the same content. Fields added here must be handled in both,
 * and in the full setDataBindingVariables and the diffing setDataBindingVariables, so updates are detected and bound.
 */
public class MypageMileageBottomLinkBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

  /**
   * These listeners count in equals and hashCode only by whether each is null.
   */
  private com.airbnb.epoxy.OnModelBoundListener onBoundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener onUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared with equals, so a new button equal to the old one is neither rebound nor treated as
   * new content.
   */
  private UrlButton button;
  /**
   * Compared and hashed only by nullness. Swapping one non-null listener for another keeps equals
   * true, and a diffing rebind does not pass the new one to the layout.
   */
  private jp.miratia.kinarinoapp.view.mypage.MypageListener delegate;

  public MypageMileageBottomLinkBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare the button and delegate variables, or the full bind throws.
    return R.layout.mypage_mileage_bottom_link;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A null previous model, or one of another class, fails instanceof, so the full bind sets
    // every variable.
    if (!(previousModel instanceof MypageMileageBottomLinkBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    MypageMileageBottomLinkBindingModel that = (MypageMileageBottomLinkBindingModel) previousModel;
    // Null-safe comparison: button null before and after is unchanged, and null to non-null or the
    // reverse sets the variable.
    if (button != null ? !button.equals(that.button) : that.button != null) {
      dataBinding.setVariable(BR.button, button);
    }
    // Only a change between null and non-null sets the delegate here, and the return value of
    // setVariable is ignored.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no such variable, and that is reported as an
    // IllegalStateException. Null values are still passed to the layout.
    if (!dataBinding.setVariable(BR.button, button)) {
      throw new IllegalStateException("The attribute button was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook: casts the holder and hands it to dispatchBound.
    dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // super.unbind completes before the unbound listener is notified.
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // Pre-bind hook: checks that the model was not changed between being added and being bound.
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
    // The bound listener runs before the validation, so a change it makes to this model is caught.
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  public void checkBindChange(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public void bindWithSize(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Passes the visibility figures to the base handling unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is notified before the base visibility-state handling runs.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  public MypageMileageBottomLinkBindingModel setButton(UrlButton button) {
    // onMutation is checked before assigning, so a model already held by a controller is rejected
    // unchanged.
    onMutation();
    this.button = button;

    return this;
  }

  public MypageMileageBottomLinkBindingModel setDelegate(jp.miratia.kinarinoapp.view.mypage.MypageListener delegate) {
    onMutation();
    this.delegate = delegate;

    return this;
  }

  @Override
  public MypageMileageBottomLinkBindingModel id(long id) {
    // The id overloads return this type so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public MypageMileageBottomLinkBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  public MypageMileageBottomLinkBindingModel id(java.lang.Number... ids) {
    // Several numbers are folded into one id by the base varargs id.
    super.id(ids);
    return this;
  }

  @Override
  public MypageMileageBottomLinkBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Prints the button and delegate, and then the base class's string.
    return "MypageMileageBottomLinkBindingModel_{" +
        "button=" + button +
        ", delegate=" + delegate +
        "}" + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // After super.addTo, addWithDebugValidation records the state that the later bind-time checks
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MypageMileageBottomLinkBindingModel)) return false;
    // Base fields must match before this model's own fields are compared. The button is compared
    // by equals, and the listeners and delegate only by nullness.
    if (!super.equals(o)) return false;
    MypageMileageBottomLinkBindingModel that = (MypageMileageBottomLinkBindingModel) o;
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (button != null ? !button.equals(that.button) : that.button != null) {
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
    // Example with no listeners, button null and delegate set: the result is 31^6 times the base
    // hash plus 1, computed in wrapping int arithmetic.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener that this model does not keep
    result = 31 * result;
    result = 31 * result + (button != null ? button.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }
}
