/*
 * Abstract data-binding base for a coupon item: it holds the bindable coupon that a concrete
 * subclass reads when it binds its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.coupon.CouponDTO;

public abstract class CouponItemBinding7 extends ViewDataBinding {

    @Bindable
    protected CouponDTO coupon;

    protected CouponItemBinding7(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
