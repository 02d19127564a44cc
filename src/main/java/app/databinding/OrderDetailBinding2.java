/*
 * Binds an order-detail panel that shows price lines, card details, coupon rows and receipt text
 * from an OrderDetailRootDTO.OrderDetail. setDetail stores the detail, marks bit 0x1 and requests
 * a rebind; executeBindings then reads the detail and its OrderDTO, derives a visibility flag per
 * row and writes text and visibility into the mapped views. A full rebind, bit 0x4, also sets the
 * receipt text's font weight. The handler passed to setHandler is stored, but none of the bindings
 * here read it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.order.OrderDTO;
import jp.miratia.dto.order.OrderDetailRootDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageView;
import app.binding.visibility.ViewExt;

public class OrderDetailBinding2 extends OrderDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With no id map, all 16 slots of the bindings array are filled from the layout's binding
     * tags; slot numbers do not follow field order, for example slots 10 to 15 run from the expiry
     * row to the receipt text.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = null;
    }

    /**
     * Bit 0x1 marks a new detail and 0x4 a full rebind; 0x8 and 0x10 are only ever set on the
     * local copy inside executeBindings. It starts as all ones so the binding is pending from
     * creation.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final TextView itemTotalText;

    private final LinearLayout expireOnRow;

    private final TextView expireOnText;

    private final TextView cardBrandText;

    private final TextView cardNoText;

    private final TextView payCountText;

    private final TextView receiptPrintTextView;

    private final TextView postageText;

    private final LinearLayout couponDiscountRow;

    private final TextView couponDiscountTotalText;

    private final LinearLayout couponNameRow;

    private final TextView couponNameText;

    private final TextView calculateTotalText;

    private final LinearLayout paymentTypeRow;

    private final TextView paymentTypeText;

    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private OrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the view's binding marker once it has been mapped.
        this.rootLayout.setTag(null);
        this.itemTotalText = (TextView) bindings[1];
        this.itemTotalText.setTag(null);
        this.expireOnRow = (LinearLayout) bindings[10];
        this.expireOnRow.setTag(null);
        this.expireOnText = (TextView) bindings[11];
        this.expireOnText.setTag(null);
        this.cardBrandText = (TextView) bindings[12];
        this.cardBrandText.setTag(null);
        this.cardNoText = (TextView) bindings[13];
        this.cardNoText.setTag(null);
        this.payCountText = (TextView) bindings[14];
        this.payCountText.setTag(null);
        this.receiptPrintTextView = (TextView) bindings[15];
        this.receiptPrintTextView.setTag(null);
        this.postageText = (TextView) bindings[2];
        this.postageText.setTag(null);
        this.couponDiscountRow = (LinearLayout) bindings[3];
        this.couponDiscountRow.setTag(null);
        this.couponDiscountTotalText = (TextView) bindings[4];
        this.couponDiscountTotalText.setTag(null);
        this.couponNameRow = (LinearLayout) bindings[5];
        this.couponNameRow.setTag(null);
        this.couponNameText = (TextView) bindings[6];
        this.couponNameText.setTag(null);
        this.calculateTotalText = (TextView) bindings[7];
        this.calculateTotalText.setTag(null);
        this.paymentTypeRow = (LinearLayout) bindings[8];
        this.paymentTypeRow.setTag(null);
        this.paymentTypeText = (TextView) bindings[9];
        this.paymentTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 123 sets the detail and 51 the handler; other ids return false to report that the
        // variable was not taken.
        if (123 == variableId) {
            setDetail((OrderDetailRootDTO.OrderDetail) variable);
        }
        else if (51 == variableId) {
            setHandler((MypageView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setDetail arriving mid-bind sets bit
            // 0x1 again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailRootDTO.OrderDetail detail = this.orderDetail;
        String receiptPrintText = null;
        String paymentTypeName = null;
        String itemTotal = null;
        String payCount = null;
        String postage = null;
        String calculateTotal = null;
        String cardBrand = null;
        String cardNo = null;
        String couponName = null;
        String couponDiscountTotal = null;
        String expireOn = null;
        boolean hasReceiptPrintText = false;
        boolean displayCouponDiscountTotal = false;
        boolean displayCouponName = false;
        boolean payCountVisible = false;
        boolean cardBrandVisible = false;
        boolean cardNoVisible = false;
        boolean paymentTypeVisible = false;
        boolean expireOnVisible = false;

        if ((dirtyFlags & 0x5L) != 0) {
            OrderDTO order = null;
            // A null detail leaves every string and order null, so the coupon flags stay false and
            // those rows are hidden.
            if (detail != null) {
                payCount = detail.getPayCount();
                receiptPrintText = detail.getReceiptPrintText();
                postage = detail.getPostage();
                calculateTotal = detail.getCalculateTotal();
                order = detail.getOrder();
                cardBrand = detail.getCardBrand();
                cardNo = detail.getCardNo();
                itemTotal = detail.getItemTotal();
            }
            // A null string does not count as empty, so a null payCount still gives a visible view
            // holding no text; only an empty string hides it.
            boolean payCountEmpty = payCount != null ? payCount.isEmpty() : false;
            hasReceiptPrintText = receiptPrintText != null;
            // 0x10: receipt text present, 0x8: receipt text absent
            if (hasReceiptPrintText) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            if (order != null) {
                displayCouponDiscountTotal = order.isDisplayCouponDiscountTotal();
                paymentTypeName = order.getPaymentTypeName();
                couponName = order.getCouponName();
                couponDiscountTotal = order.getCouponDiscountTotal();
                expireOn = order.getExpireOn();
                displayCouponName = order.isDisplayCouponName();
            }
            // Card brand, card number, payment type and expiry follow the same null-is-visible
            // rule as payCount.
            boolean cardBrandEmpty = cardBrand != null ? cardBrand.isEmpty() : false;
            boolean cardNoEmpty = cardNo != null ? cardNo.isEmpty() : false;
            payCountVisible = !payCountEmpty;
            cardBrandVisible = !cardBrandEmpty;
            cardNoVisible = !cardNoEmpty;
            boolean paymentTypeNameEmpty = paymentTypeName != null ? paymentTypeName.isEmpty() : false;
            boolean expireOnEmpty = expireOn != null ? expireOn.isEmpty() : false;
            paymentTypeVisible = !paymentTypeNameEmpty;
            expireOnVisible = !expireOnEmpty;
        }
        // Computed only when bit 0x10 was set above, that is only when the receipt text is
        // non-null.
        boolean receiptPrintTextNotEmpty = (dirtyFlags & 0x10L) != 0
                ? !(receiptPrintText != null ? receiptPrintText.isEmpty() : false) : false;
        // Trace: null text sets 0x8 and gives gone; an empty string sets 0x10 but is empty, so
        // gone; a non-empty string sets 0x10 and is visible. Unlike the other rows, a null receipt
        // text therefore hides its view.
        boolean receiptPrintTextVisible = (dirtyFlags & 0x5L) != 0
                ? hasReceiptPrintText ? receiptPrintTextNotEmpty : false : false;
        // Every text and visibility write sits under the 0x5 test, so a detail change or a full
        // rebind rewrites all rows together; item total, postage and calculated total get text
        // only, and their visibility is left unchanged here.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.itemTotalText, itemTotal);
            // The expiry flag hides the whole expiry row rather than just its text view; payment
            // type and both coupon flags likewise act on LinearLayout rows.
            ViewExt.setVisibleOrGone(this.expireOnRow, expireOnVisible);
            TextViewBindingAdapter.setText(this.expireOnText, expireOn);
            ViewExt.setVisibleOrGone(this.cardBrandText, cardBrandVisible);
            TextViewBindingAdapter.setText(this.cardBrandText, cardBrand);
            ViewExt.setVisibleOrGone(this.cardNoText, cardNoVisible);
            TextViewBindingAdapter.setText(this.cardNoText, cardNo);
            ViewExt.setVisibleOrGone(this.payCountText, payCountVisible);
            TextViewBindingAdapter.setText(this.payCountText, payCount);
            ViewExt.setVisibleOrGone(this.receiptPrintTextView, receiptPrintTextVisible);
            TextViewBindingAdapter.setText(this.receiptPrintTextView, receiptPrintText);
            TextViewBindingAdapter.setText(this.postageText, postage);
            ViewExt.setVisibleOrGone(this.couponDiscountRow, displayCouponDiscountTotal);
            TextViewBindingAdapter.setText(this.couponDiscountTotalText, couponDiscountTotal);
            ViewExt.setVisibleOrGone(this.couponNameRow, displayCouponName);
            TextViewBindingAdapter.setText(this.couponNameText, couponName);
            TextViewBindingAdapter.setText(this.calculateTotalText, calculateTotal);
            ViewExt.setVisibleOrGone(this.paymentTypeRow, paymentTypeVisible);
            TextViewBindingAdapter.setText(this.paymentTypeText, paymentTypeName);
        }
        // The font weight is set only on full rebinds, since it does not depend on the detail.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.receiptPrintTextView, HiraginoSansWeight.W4);
        }
    }

    /**
     * Unlike setDetail, this sets no dirty bit and requests no rebind, as no binding reads the
     * handler.
     */
    public void setHandler(MypageView handler) {
        this.orderViewModel = handler;
    }

    /**
     * Sets bit 0x1, notifies listeners of property 123 and schedules executeBindings to refresh
     * the rows.
     */
    public void setDetail(OrderDetailRootDTO.OrderDetail detail) {
        this.orderDetail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
}
