/*
 * Describes one coupon caution button row for an Epoxy list. It picks the coupon_caution_button
 * layout, makes a CouponButtonHolder for it, and carries the button text and a CouponView
 * delegate. Each setter calls onMutation before it writes. addTo registers the model with a
 * controller and then starts debug validation, and the pre-bind and post-bind hooks check that the
 * state has not changed since. equals and hashCode cover the text, the delegate and which optional
 * listeners are present, so they decide whether two instances count as the same content.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponCautionButtonBindingModel extends CouponButtonEpoxyModel implements GeneratedModel<CouponButtonEpoxyModel.CouponButtonHolder> {
  /**
   * Optional callbacks, each invoked only when non-null. equals and hashCode look only at whether
   * each one is set, not at which instance it is.
   */
  private OnModelBoundListener<CouponCautionButtonBindingModel, CouponButtonEpoxyModel.CouponButtonHolder> bindListener;

  private OnModelUnboundListener<CouponCautionButtonBindingModel, CouponButtonEpoxyModel.CouponButtonHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<CouponCautionButtonBindingModel, CouponButtonEpoxyModel.CouponButtonHolder> visibilityChangedListener;

  public CouponCautionButtonBindingModel() {
    super();
  }

  @Override
  public void handlePostBind(CouponButtonEpoxyModel.CouponButtonHolder object, int position) {
    // The listener is called ahead of the during-bind state check, so a setter it calls on this
    // model is reported by that check.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CouponButtonEpoxyModel.CouponButtonHolder object) {
    // The superclass unbinds the holder first, and the listener is told only after that.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int previouslyVisibleItems, CouponButtonEpoxyModel.CouponButtonHolder object) {
    // Here the listener runs before the superclass, the reverse of the order in unbind.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, previouslyVisibleItems);
    }
    super.onVisibilityStateChanged(previouslyVisibleItems, object);
  }

  @Override
  public void onVisibilityChanged(float totalHeightVisible, float totalWidthVisible, int visibleHeight,
      int visibleWidth, CouponButtonEpoxyModel.CouponButtonHolder object) {
    // No listener is offered for the raw visible sizes; the values pass straight to the
    // superclass.
    super.onVisibilityChanged(totalHeightVisible, totalWidthVisible, visibleHeight, visibleWidth, object);
  }

  public CouponCautionButtonBindingModel buttonText(String buttonText) {
    // Recording the mutation before the write lets the validation notice a change to a model that
    // is already in a controller.
    onMutation();
    this.buttonText = buttonText;
    return this;
  }

  public CouponCautionButtonBindingModel delegate(CouponView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected CouponButtonEpoxyModel.CouponButtonHolder createNewHolder(ViewParent parent) {
    // The parent view is ignored, and a fresh empty holder is returned on each call.
    return new CouponButtonEpoxyModel.CouponButtonHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coupon_caution_button;
  }

  /**
   * This id override, the id overload and spanSizeOverride only call the superclass and return
   * this class, so calls can keep chaining.
   */
  @Override
  public CouponCautionButtonBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public CouponCautionButtonBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public CouponCautionButtonBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      CouponButtonEpoxyModel.CouponButtonHolder object, int position) {
    // Fails with this message when the state differs from what was recorded on add, which catches
    // setters called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so validation starts once the model is already in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CouponCautionButtonBindingModel)) return false;
    if (!super.equals(o)) return false;
    CouponCautionButtonBindingModel that = (CouponCautionButtonBindingModel) o;
    // Listeners are compared by presence only, so two models with different non-null bind
    // listeners still match here.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    // The last field is tested in positive form: it returns true when the two are equal or both
    // null.
    if ((delegate != null ? delegate.equals(that.delegate) : that.delegate == null)) return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Example: if super.hashCode() is 0, delegate is null and buttonText is "a" (hash 97), only
    // the final step multiplies the text term, giving 97 * 31 = 3007.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // empty slot that is always 0
    result = 31 * result;
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The field summary comes first, and the superclass text is appended after the closing brace.
    return "CouponCautionButtonBindingModel_{"
        + "buttonText=" + buttonText
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
