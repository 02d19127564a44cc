/*
 * Describes one order-list row as an Epoxy model that fills the mypage_order_list_item layout
 * through Android data binding. The controller sets orderItem and delegate with chained setters,
 * then adds the model with addTo. A first bind pushes both values into the layout's variables. A
 * rebind against an earlier model pushes only what differs. equals and hashCode drive Epoxy's
 * diffing and the pre-bind and post-bind checks that the model was not changed after it was added.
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
import jp.miratia.dto.order.OrderItemDTO;
import jp.miratia.kinarinoapp.view.mypage.OrderItemListener;

public class MypageOrderListItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * These three listeners are only read in this class, and equals and hashCode look only at
   * whether each one is null.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener onModelBuildFinishedListener;
  private OnModelVisibilityStateChangedListener clickListener;
  private OrderItemDTO orderItem;
  private OrderItemListener delegate;


  // 124 and 51 are the binding variable ids of orderItem and delegate
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable of that name. A model that
    // does not match its layout therefore fails on its first bind instead of drawing an empty row.
    // orderItem is checked first, so if both variables are missing the error names orderItem.
    if (!binding.setVariable(BR.orderItem, orderItem)) {
      throw new java.lang.IllegalStateException("The attribute orderItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }


    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new java.lang.IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Epoxy passes the model last bound to this view. If that model is of another class, nothing
    // can be compared, so every variable is set again.
    if (!(previousModel instanceof MypageOrderListItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MypageOrderListItemBindingModel that = (MypageOrderListItemBindingModel) previousModel;

    // This is a null-safe equality check. For example, if the old and new orderItem are equal, or
    // both are null, no setVariable call is made and the view keeps its current values.
    if ((orderItem != null ? !orderItem.equals(that.orderItem) : that.orderItem != null)) {
      binding.setVariable(BR.orderItem, this.orderItem);
    }


    // delegate is set again only when it switches between null and non-null, the same test that
    // equals and hashCode apply to it.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }


  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified after the base class has finished unbinding the holder.
    super.unbind(holder);
    if (onModelBuildFinishedListener != null) {
      onModelBuildFinishedListener.onModelUnbound(this, holder);
    }
  }

  public MypageOrderListItemBindingModel setDelegate(OrderItemListener delegate) {
    // onMutation runs before the assignment, so changing a model that a controller already holds
    // throws while the old value is still in place.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs before the check below. If the listener changes this model, the bind
    // fails with the "changed during the bind call" message.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }


    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);


  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {


    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MypageOrderListItemBindingModel)) return false;
    // The base comparison covers the model's id and its own state, and the fields of this class
    // are compared after it.
    if (!super.equals(o)) return false;
    MypageOrderListItemBindingModel that = (MypageOrderListItemBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((onModelBuildFinishedListener == null) != (that.onModelBuildFinishedListener == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if ((orderItem != null ? !orderItem.equals(that.orderItem) : that.orderItem != null)) return false;
    if ((delegate == null) != (that.delegate == null)) return false;

    return true;
  }

  @Override
  public MypageOrderListItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base class adds the model, this call records it with the controller, so the later
    // validate calls can detect changes made since that point.
    addWithDebugValidation(controller);
  }

  @Override
  public MypageOrderListItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MypageOrderListItemBindingModel setIds(Number... key) {
    // The base class folds all the given numbers into one id, so each row needs its own
    // combination of numbers.
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with 31 as the multiplier, and int overflow simply wraps. For
    // example, with base hash h, all listeners null, orderItem null and delegate set, the result
    // is 887503681·h + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (onModelBuildFinishedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    result = 31 * result + (orderItem != null ? orderItem.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int height, int width, final DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, height, width, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Despite its name, this listener receives visibility-state changes, and it is told before the
    // base class handles them.
    if (clickListener != null) {
      clickListener.onVisibilityStateChanged(this, holder, visibilityState);
    }


    super.onVisibilityStateChanged(visibilityState, holder);
  }

    public MypageOrderListItemBindingModel setOrderItem(OrderItemDTO orderItem) {
    onMutation();
    this.orderItem = orderItem;
    return this;
  }

@Override
  public MypageOrderListItemBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.mypage_order_list_item;
  }

  @Override
  public String toString() {
    // Only the two data fields are printed here, followed by the base description.
    return "MypageOrderListItemBindingModel_{"
        + "orderItem=" + orderItem
        + ", delegate=" + delegate
        + "}" + super.toString();
  }


}
