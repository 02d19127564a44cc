/*
 * Abstract base binding that holds three bindable values for a coupon row: the coupon DTO, a
 * tracking action DTO and the coupon view. All three are protected, so a subclass can bind and
 * read them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public abstract class CouponItemBinding5 extends ViewDataBinding {
    @Bindable
    protected CouponDTO coupon;
    @Bindable
    protected CatalystTrackActionDTO trackAction;
    @Bindable
    protected CouponView couponViewModel;

    protected CouponItemBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
