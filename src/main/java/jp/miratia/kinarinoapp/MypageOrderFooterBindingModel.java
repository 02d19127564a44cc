/*
 * Carries one order's detail and a MypageView delegate into the mypage_order_footer layout as a
 * row in an Epoxy list. A full bind sets both binding variables and throws if the layout lacks
 * either. A rebind over an earlier model of this class sets the order detail again only when it is
 * no longer equal, and sets the delegate again only when it switches between null and non-null.
 * equals and hashCode use the same rules and add whether each listener is set. Setters run
 * onMutation first, and addTo records the state that the pre-bind and post-bind checks compare
 * against.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.order.OrderDetailRootDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageView;

public class MypageOrderFooterBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Told of each bind from dispatchBind; equality considers only whether it is set.
   */
  private OnModelBoundListener boundListener;

  /**
   * Told of each unbind after the superclass unbinds.
   */
  private OnModelUnboundListener unboundListener;

  /**
   * Notified from dispatchVisibilityStateChanged before the superclass handler.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's orderDetail variable and compared with its own equals.
   */
  @Nullable
  private OrderDetailRootDTO.OrderDetail orderDetail;

  /**
   * Bound to the layout's delegate variable; only whether it is null takes part in equality and
   * rebinding.
   */
  @Nullable
  private MypageView delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Handed to dispatchVisibilityChanged, which passes the values on to the superclass.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  // Variable ids are the generated BR constants of the layout.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no variable with this id, and that becomes an
    // exception on the first full bind.
    if (!dataBinding.setVariable(BR.orderDetail, orderDetail)) {
      throw new IllegalStateException("The attribute orderDetail was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // With a null or foreign previous model there is nothing to compare, so both variables are
    // set.
    if (!(previousModel instanceof MypageOrderFooterBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    MypageOrderFooterBindingModel that = (MypageOrderFooterBindingModel) previousModel;

    // Null-safe test: an equal order detail is left alone, and a change to or from null sets it.
    if ((orderDetail != null ? !orderDetail.equals(that.orderDetail) : that.orderDetail != null)) {
      dataBinding.setVariable(BR.orderDetail, orderDetail);
    }
    // Only a switch between null and non-null sets the delegate again, the same rule equals uses.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs after the bind, so the bound listener sees the filled view.
    dispatchBind(object, index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Runs before the bind, so a change made after addTo is reported before display.
    warnModelChangedBeforeBind(holder, object, index);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      // The listener runs once super.unbind has finished.
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public MypageOrderFooterBindingModel setDelegate(@Nullable MypageView delegate) {
    // onMutation precedes the write so Epoxy can check the model may still be changed.
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public void dispatchBind(DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // The listener goes first, so the check that follows also catches changes it makes, reported
    // with this index.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", index);
  }

  public void warnModelChangedBeforeBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int index) {
    // Compares the present state with the state recorded when addTo ran.
    validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MypageOrderFooterBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MypageOrderFooterBindingModel that = (MypageOrderFooterBindingModel) o;
    // Listeners and the delegate are compared only by presence; orderDetail uses its own equals.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((orderDetail != null ? !orderDetail.equals(that.orderDetail) : that.orderDetail != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public MypageOrderFooterBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model; addWithDebugValidation then records the state the two
    // validate calls test against.
    addWithDebugValidation(controller);
  }

  @Override
  public MypageOrderFooterBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MypageOrderFooterBindingModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals: 1 or 0 for each listener's presence, the detail's hashCode or 0, and 1 or 0
    // for the delegate.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The zero term only multiplies the running total by 31.
    result = 31 * result + 0;
    result = 31 * result + (orderDetail != null ? orderDetail.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraDataY, int extraDataX, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwarded to the superclass only; no listener is called here.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraDataY, extraDataX, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears the new state before the superclass handler runs.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public MypageOrderFooterBindingModel setOrderDetail(
      @Nullable OrderDetailRootDTO.OrderDetail orderDetail) {
    // Calls onMutation before writing, like setDelegate.
    this.onMutation();
    this.orderDetail = orderDetail;
    return this;
  }

  @Override
  public MypageOrderFooterBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride)
       {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  // layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.mypage_order_footer;
  }

  @Override
  public String toString() {
    // Prints both bound values, then the superclass description.
    return "MypageOrderFooterBindingModel_{"
        + "orderDetail=" + orderDetail
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
