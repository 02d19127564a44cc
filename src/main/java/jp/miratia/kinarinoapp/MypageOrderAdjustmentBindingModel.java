/*
 * Describes one order adjustment row that shows two strings, a reason and a total, through the
 * mypage_order_adjustment layout. Both strings are set with chained setters before addTo places
 * the model in an Epoxy controller. A first bind writes both strings into the data binding, and a
 * rebind over an earlier model of this class writes only the strings that changed. equals and
 * hashCode compare both strings by value and the listeners only by presence, and the pre-bind and
 * post-bind checks rely on that state staying fixed after addTo.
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

/**
 * Epoxy data binding model binding an order adjustment's reason and total.
 */
public class MypageOrderAdjustmentBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional bind, unbind and visibility callbacks, counted by equals and hashCode only as present
   * or absent.
   */
  private OnModelBoundListener<MypageOrderAdjustmentBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<MypageOrderAdjustmentBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<MypageOrderAdjustmentBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * Text for the adjustment reason; null is allowed and is passed to the binding as it is.
   */
  private String reason;

  /**
   * Total as display text; it is stored and compared as a String, so no number formatting happens
   * here.
   */
  private String total;

  /**
   * Full bind of both strings. A false result from setVariable means the layout declares no such
   * variable, and it becomes an IllegalStateException naming the attribute.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // numbers are the layout's data binding variable ids
    if (!binding.setVariable(BR.reason, reason)) {
      throw new IllegalStateException("The attribute reason was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.total, total)) {
      throw new IllegalStateException("The attribute total was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebind over the previous model. A model of another class gets the full bind. Otherwise each
   * string is written only when it differs: old reason "a" and total "b", new reason "a" and total
   * "c", gives one setVariable, for total.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MypageOrderAdjustmentBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MypageOrderAdjustmentBindingModel that = (MypageOrderAdjustmentBindingModel) previousModel;
    // Null-safe string check: two nulls count as the same, and null against any string counts as
    // different.
    if (reason != null ? !reason.equals(that.reason) : that.reason != null) {
      binding.setVariable(BR.reason, this.reason);
    }
    if (total != null ? !total.equals(that.total) : that.total != null) {
      binding.setVariable(BR.total, this.total);
    }
  }

  /**
   * Unbinds through the base class, then notifies the listener if there is one.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * The listener runs before the check, so changes made in onModelBound fail as changes during
   * bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the model changed after addTo recorded its state but before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Covariant override so id stays in a chain with setReason and setTotal.
   */
  @Override
  public MypageOrderAdjustmentBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Equal when base class equality holds, each listener is present on both sides or absent on
   * both, and both strings are equal by value, nulls included.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MypageOrderAdjustmentBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MypageOrderAdjustmentBindingModel that = (MypageOrderAdjustmentBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (reason != null ? !reason.equals(that.reason) : that.reason != null) {
      return false;
    }
    if (total != null ? !total.equals(that.total) : that.total != null) {
      return false;
    }
    return true;
  }

  @Override
  public MypageOrderAdjustmentBindingModel id(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  /**
   * After adding, records the state that the pre-bind and post-bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Derives one id from all the numbers given, via the base class's varargs id, and returns this.
   */
  public MypageOrderAdjustmentBindingModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Passes the measurements on to the base class unchanged.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Uses the same inputs and order as equals, so equal models hash alike. Example: base hash h
   * with both strings null and no listeners gives h times 31 six times, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // placeholder term that is always 0
    result = 31 * result;
    result = 31 * result + (reason != null ? reason.hashCode() : 0);
    result = 31 * result + (total != null ? total.hashCode() : 0);
    return result;
  }

  /**
   * The listener, if set, is told before the base class handles the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * onMutation runs before the write so edits after the model is added to a controller can be
   * reported.
   */
  public MypageOrderAdjustmentBindingModel setReason(String reason) {
    onMutation();
    this.reason = reason;
    return this;
  }

  @Override
  public MypageOrderAdjustmentBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Layout for this row; its binding must declare the reason and total variables.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.mypage_order_adjustment;
  }

  /**
   * Same pattern as setReason: onMutation first, then the write, then this for chaining.
   */
  public MypageOrderAdjustmentBindingModel setTotal(String total) {
    onMutation();
    this.total = total;
    return this;
  }

  /**
   * Prints both strings, then the base class's description.
   */
  @Override
  public String toString() {
    return "MypageOrderAdjustmentBindingModel_{"
        + "reason=" + reason
        + ", total=" + total
        + "}"
        + super.toString();
  }
}
