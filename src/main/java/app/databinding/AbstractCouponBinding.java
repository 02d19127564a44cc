/*
 * Base data binding that holds a coupon DTO and a CouponView as bindable variables; it declares no
 * views or accessors, and its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public abstract class AbstractCouponBinding extends ViewDataBinding {
  @Bindable
  protected CouponDTO mCoupon;

  @Bindable
  protected CouponView mViewModel;

  protected AbstractCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
