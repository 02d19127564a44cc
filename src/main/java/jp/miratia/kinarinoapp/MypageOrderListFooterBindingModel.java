/*
 * Describes the footer row of an order list, which binds an OrderDTO and an OrderListView delegate
 * into the mypage_order_list_footer data-binding layout. Callers set order and delegate through
 * chaining setters and then add the model to an EpoxyController. The order is compared by its own
 * equals and hashCode, while the delegate and the listeners count only by whether they are set.
 * Together these decide both when Epoxy sees a changed row and which variables the diffing bind
 * pushes again. Debug checks reject edits made after addTo or during the bind.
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
import jp.miratia.dto.order.OrderDTO;
import jp.miratia.kinarinoapp.view.mypage.OrderListView;

public class MypageOrderListFooterBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener onBoundListener;

  private OnModelUnboundListener onUnboundListener;

  private OnModelVisibilityStateChangedListener onVisibilityChangedListener;

  /**
   * Compared and rebound by value through OrderDTO.equals, so OrderDTO's equals and hashCode
   * decide when the footer is redrawn.
   */
  private OrderDTO order;

  /**
   * Counted only by presence. Replacing one non-null delegate with another changes neither equals,
   * hashCode nor the diffing bind, so the view keeps the delegate bound before.
   */
  private OrderListView delegate;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the state at the time of adding, so later validation can detect changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Throws if order, delegate or any other state changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    if(onBoundListener != null) {
      onBoundListener.onModelBound(this, dataBinding, position);
    }
    // Runs after the bound listener, so a listener that edits the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // listeners and the delegate only count by whether they are set
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // 961 is 31 squared, folding order in as if two 31-steps had run. For example, a super hash of
    // 0, no listeners and a null order still give 0 before the delegate step.
    result = 961 * result + (order != null ? order.hashCode() : 0);
    // The delegate adds 1 only if set, matching the presence check in equals.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public MypageOrderListFooterBindingModel order(OrderDTO order) {
    // onMutation runs before the write, so a frozen, already added model is refused before it
    // changes.
    onMutation();
    this.order = order;
    return this;
  }

  public MypageOrderListFooterBindingModel delegate(OrderListView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The unbound listener runs after the base unbind.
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
    // The listener sees the state before the base class handles it.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public MypageOrderListFooterBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MypageOrderListFooterBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MypageOrderListFooterBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.mypage_order_list_footer;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Order is checked first, so a layout missing order throws before delegate is set. Each
    // missing variable ends the bind with IllegalStateException.
    if (!dataBinding.setVariable(BR.order, order)) {
      throw new IllegalStateException("The attribute order was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previouslyBoundModel) {
    // A null or differently typed previous model means every variable is set through the full
    // form.
    if (!(previouslyBoundModel instanceof MypageOrderListFooterBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    MypageOrderListFooterBindingModel that = (MypageOrderListFooterBindingModel) previouslyBoundModel;
    // Rebinds order only when it differs by equals, and a null order replacing a non-null one is
    // pushed as null.
    if (this.order != null ? !this.order.equals(that.order) : that.order != null) {
      dataBinding.setVariable(BR.order, this.order);
    }
    // Rebinds only when null-ness changes. For example, a previous null and a current delegate
    // gives setVariable, while two different non-null delegates give none.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public String toString() {
    // The order text comes from OrderDTO.toString, and the base description follows the closing
    // brace.
    return "MypageOrderListFooterBindingModel_{"
        + "order=" + order
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Null and other model types fail here before the base comparison.
    if (!(o instanceof MypageOrderListFooterBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MypageOrderListFooterBindingModel that = (MypageOrderListFooterBindingModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // Uses the same value rule as the diffing bind, so equal models never need order rebound.
    if (order != null ? !order.equals(that.order) : that.order != null) {
      return false;
    }
    // Delegate presence alone decides equality, consistent with hashCode and the diffing bind.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }

    return true;
  }
}
