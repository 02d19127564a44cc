/*
 * Binds one coupon record onto a row of text views and an image, and forwards taps on the store
 * name to the coupon view. setCoupon and setViewModel store their values, set dirty bits 0x1 and
 * 0x2 and request a rebind, while invalidateAll sets bit 0x4 for a full refresh. executeBindings
 * reads the coupon fields when bit 0x1 or 0x4 is set and applies the font weights and click
 * listener only on a full refresh. It then writes the texts, visibility flags and image. onClick
 * reads the current coupon and view model at tap time, so later setter calls take effect without a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponItemBinding3 extends AbstractCouponBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;

  private final LinearLayout mRoot;

  private final TextView storeName;

  private final TextView endDate;

  private final TextView alertText;

  private final TextView titleText;

  private final ImageView imageView;

  private final TextView storeAreaText;

  private final TextView discountConditionText;

  private final TextView discountValueText;

  private final TextView discountUnitText;

  private final TextView discountTypeText;

  private final TextView startDateText;

  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public CouponItemBinding3(DataBindingComponent bindingComponent, View root) {
    // The 12 slots match the twelve views read below. Indices 10 and 11 hold the end date and
    // alert views, so the array order differs from the field order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
  }

  private CouponItemBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    this.storeName = (TextView) bindings[1];
    this.storeName.setTag(null);
    this.endDate = (TextView) bindings[10];
    this.endDate.setTag(null);
    this.alertText = (TextView) bindings[11];
    this.alertText.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.imageView = (ImageView) bindings[3];
    this.imageView.setTag(null);
    this.storeAreaText = (TextView) bindings[4];
    this.storeAreaText.setTag(null);
    this.discountConditionText = (TextView) bindings[5];
    this.discountConditionText.setTag(null);
    this.discountValueText = (TextView) bindings[6];
    this.discountValueText.setTag(null);
    this.discountUnitText = (TextView) bindings[7];
    this.discountUnitText.setTag(null);
    this.discountTypeText = (TextView) bindings[8];
    this.discountTypeText.setTag(null);
    this.startDateText = (TextView) bindings[9];
    this.startDateText.setTag(null);
    setRootTag(root);
    // A single ClickHandler with id 1 routes clicks back to onClick on this binding. It is created
    // once and attached to the store name on full refreshes.
    this.clickListener = new ClickHandler(this, 1);
    // invalidateAll replaces the -1 start value with 0x4, so the first pass applies the styling,
    // listener and data together.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 45 selects the coupon and 51 selects the view model. Any other id returns false so the
    // caller knows the value was not taken.
    if (45 == variableId) {
      setCoupon((CouponDTO) variable);
    } else if (51 == variableId) {
      setViewModel((CouponView) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mCoupon and mViewModel are not declared here, so they are fields inherited from the
    // superclass.
    CouponDTO coupon = this.mCoupon;
    java.lang.String couponStartDate = null;
    java.lang.String couponAlert = null;
    java.lang.String couponDiscountUnit = null;
    java.lang.String couponDiscountValue = null;
    boolean couponIsDisplayAlert = false;
    java.lang.String couponImageUrl = null;
    boolean couponIsDisplayDiscountCondition = false;
    java.lang.String couponStoreAreaText = null;
    java.lang.String couponDiscountCondition = null;
    java.lang.String couponTitle = null;
    java.lang.String couponEndDate = null;
    // With a null coupon every local keeps its default: texts and image URL stay null and both
    // visibility flags stay false, and these defaults are still written below.
    if ((dirtyFlags & 0x5L) != 0 && coupon != null) {
        couponStartDate = coupon.getStartDate();
        couponAlert = coupon.getAlert();
        couponDiscountUnit = coupon.getDiscountUnit();
        couponDiscountValue = coupon.getDiscountValue();
        couponIsDisplayAlert = coupon.isDisplayAlert();
        couponImageUrl = coupon.getImageUrl();
        couponIsDisplayDiscountCondition = coupon.isDisplayDiscountCondition();
        couponStoreAreaText = coupon.getStoreAreaText();
        couponDiscountCondition = coupon.getDiscountCondition();
        couponTitle = coupon.getTitle();
        couponEndDate = coupon.getEndDate();
    }

    // Bit 0x4 is set only by invalidateAll, so the fixed weights and the listener are applied once
    // per full refresh rather than on each coupon change.
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewExtensions.setHiraginoWeight(this.storeName, HiraginoSansWeight.W3);
        this.storeName.setOnClickListener(this.clickListener);
        TextViewExtensions.setHiraginoWeight(this.endDate, HiraginoSansWeight.W3);
        TextViewExtensions.setHiraginoWeight(this.alertText, HiraginoSansWeight.W6);
        TextViewExtensions.setHiraginoWeight(this.titleText, HiraginoSansWeight.W5);
        TextViewExtensions.setHiraginoWeight(this.storeAreaText, HiraginoSansWeight.W3);
        TextViewExtensions.setHiraginoWeight(this.discountConditionText, HiraginoSansWeight.W3);
        TextViewExtensions.setHiraginoWeight(this.discountValueText, HiraginoSansWeight.W6);
        TextViewExtensions.setHiraginoWeight(this.discountUnitText, HiraginoSansWeight.W6);
        TextViewExtensions.setHiraginoWeight(this.discountTypeText, HiraginoSansWeight.W6);
        TextViewExtensions.setHiraginoWeight(this.startDateText, HiraginoSansWeight.W3);
    }
    // Example: setCoupon on a clean binding leaves the flags at 0x1. 0x1 & 0x5 is nonzero, so the
    // data is written, while 0x1 & 0x4 is zero, so the styling is skipped. setViewModel alone sets
    // 0x2, which matches neither mask, so nothing is redrawn.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.storeName, couponStoreAreaText);
        TextViewBindingAdapter.setText(this.endDate, couponEndDate);
        ViewExt.setVisible(this.alertText, couponIsDisplayAlert);
        TextViewBindingAdapter.setText(this.alertText, couponAlert);
        TextViewBindingAdapter.setText(this.titleText, couponTitle);
        ImageBindings.loadImage(this.imageView, couponImageUrl);
        ViewExt.setVisible(this.discountConditionText, couponIsDisplayDiscountCondition);
        TextViewBindingAdapter.setText(this.discountConditionText, couponDiscountCondition);
        TextViewBindingAdapter.setText(this.discountValueText, couponDiscountValue);
        TextViewBindingAdapter.setText(this.discountUnitText, couponDiscountUnit);
        TextViewBindingAdapter.setText(this.startDateText, couponStartDate);
    }
  }

  public void setViewModel(CouponView viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 is tested by no mask in executeBindings because the view model is read only inside
      // onClick.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setCoupon(CouponDTO coupon) {
    this.mCoupon = coupon;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void onClick(int _bindingId, View view) {
    // Both fields are read at tap time. The store is passed on only when the view model and the
    // coupon are both non-null; otherwise the tap does nothing.
    CouponDTO coupon = this.mCoupon;
    CouponView viewModel = this.mViewModel;

    if (viewModel != null) {
      if (coupon != null) {
        viewModel.onStoreSelected(coupon.getStore());
      }
    }
  }

}
