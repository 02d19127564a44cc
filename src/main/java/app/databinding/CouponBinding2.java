/*
 * Abstract data-binding base that holds a coupon value. Subclasses implement setCoupon to store
 * and bind it, and the constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.coupon.CouponDTO;

public abstract class CouponBinding2 extends ViewDataBinding {

    protected CouponDTO coupon;

    protected CouponBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    public abstract void setCoupon(@Nullable CouponDTO coupon);
}
