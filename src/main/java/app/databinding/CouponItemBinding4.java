/*
 * Holds the FrameLayout of a coupon item layout, plus the coupon link and listener variables that
 * a subclass binds into it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.coupon.CouponLinkDTO;
import jp.miratia.kinarinoapp.view.item.coupons.CouponsListener;

public abstract class CouponItemBinding4 extends ViewDataBinding
{
    @NonNull
    public final FrameLayout frameLayout;
    @Bindable
    protected CouponLinkDTO mCouponLink;
    @Bindable
    protected CouponsListener mMiratiaCouponHandler;
    
    /**
     * n is the count of observable fields the subclass registers, passed unchanged to
     * ViewDataBinding.
     */
    protected CouponItemBinding4(final Object o, final View view, final int n, final FrameLayout layout) {
        super(o, view, n);
        this.frameLayout = layout;
    }
}
