/*
 * Binds an order row: text fields for coupon discount, expiry, payment type and total, two rows
 * shown or hidden by the order's data, and a pay button. The four TextViews are passed to the
 * OrderBaseBinding superclass and read back through its fields. setOrder and setActionListener
 * store a value, mark a dirty bit and request a rebind. executeBindings fills the views from the
 * order, and a button tap reaches onClick, which passes the current order to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import jp.miratia.dto.order.OrderDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.mypage.OrderListView;
import app.callback.ClickHandler;

public class OrderItemBinding3 extends OrderBaseBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits set at start, so a bind is pending before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout container;

  private final RelativeLayout couponRow;

  private final RelativeLayout discountRow;

  private final AppCompatButton payButton;

  private final View.OnClickListener clickListener;

  public OrderItemBinding3(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings fills 8 slots: 0 container, 1 couponRow, 5 discountRow, 7 payButton, and slots
    // 2, 6, 4 and 3, which go to the superclass TextViews in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private OrderItemBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // orderId, orderDate, orderStatus and orderTotal are superclass fields assigned by the super
    // call above, so they are usable only after it.
    this.orderId.setTag(null);
    this.orderDate.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.couponRow = (RelativeLayout) bindings[1];
    this.couponRow.setTag(null);
    this.discountRow = (RelativeLayout) bindings[5];
    this.discountRow.setTag(null);
    this.payButton = (AppCompatButton) bindings[7];
    this.payButton.setTag(null);
    this.orderStatus.setTag(null);
    this.orderTotal.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-refresh bit, tested alone to attach the pay-button listener and inside
      // mask 0x5 for the order views.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch(localFieldId) {
    default:
      return false;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object v) {
    boolean variableSet = true;
    // Only the order ID and variable ID 51 are accepted; any other returns false.
    if (BR.order == variableId) {
      setOrder((OrderDTO) v);
    }
    else if (51 == variableId) {
      setActionListener((OrderListView) v);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderDTO order = this.order;
    boolean orderDisplayCouponDiscountTotal = false;
    String orderTotal = null;
    String orderCouponDiscountTotal = null;
    boolean orderExpireOnNotEmpty = false;
    String orderPaymentTypeName = null;
    boolean orderExpireOnIsEmpty = false;
    String orderExpireOn = null;

    // Mask 0x5 is the order bit 0x1 plus the full-refresh bit 0x4. A null order leaves every text
    // null and the coupon flag false.
    if ((dirtyFlags & 0x5L) != 0) {

        if (order != null) {
          orderTotal = order.getTotal();
          orderDisplayCouponDiscountTotal = order.isDisplayCouponDiscountTotal();
          orderCouponDiscountTotal = order.getCouponDiscountTotal();
          orderPaymentTypeName = order.getPaymentTypeName();
          orderExpireOn = order.getExpireOn();
        }

        if (orderExpireOn != null) {
          orderExpireOnIsEmpty = orderExpireOn.isEmpty();
        }
        // Example: an expiry of an empty string makes orderExpireOnIsEmpty true and
        // orderExpireOnNotEmpty false, so discountRow is gone; any non-empty expiry shows it.
        orderExpireOnNotEmpty = !orderExpireOnIsEmpty;
    }

    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.orderId, orderCouponDiscountTotal);
      TextViewBindingAdapter.setText(this.orderDate, orderExpireOn);
      // setVisibleOrGone takes the boolean straight from the order, so the coupon row appears only
      // when isDisplayCouponDiscountTotal returns true.
      ViewExt.setVisibleOrGone(this.couponRow, orderDisplayCouponDiscountTotal);
      ViewExt.setVisibleOrGone(this.discountRow, orderExpireOnNotEmpty);
      TextViewBindingAdapter.setText(this.orderStatus, orderPaymentTypeName);
      TextViewBindingAdapter.setText(this.orderTotal, orderTotal);
    }
    // Attached only on a full refresh, which the constructor triggers, so the button has its
    // listener from the first bind.
    if ((dirtyFlags & 0x4L) != 0) {

      this.payButton.setOnClickListener(clickListener);
    }
  }

  public void setActionListener(final OrderListView actionListener) {
    // Bit 0x2 is not tested in executeBindings; the listener is read from viewModel when the
    // button is tapped.
    this.viewModel = actionListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setOrder(final OrderDTO order) {
    this.order = order;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.order);
    super.requestRebind();
  }
  @Override
  public final void onClick(final int _internalCallbackNumInt, final View callbackArg_0) {
    OrderDTO order = this.order;
    OrderListView listener = this.viewModel;
    // Only the listener is checked; the current order is passed even when none has been set.
    if (listener != null) {
      listener.showOrder(order);
    }
  }
}
