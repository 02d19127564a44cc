/*
 * Abstract data-binding base holding coupon data, display text, a tracking action and two
 * listener-typed fields for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import coupon.CouponCardViewState;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.pickupitems.CouponClickListener;

public abstract class BaseCouponBinding extends androidx.databinding.ViewDataBinding {

    protected CouponCardViewState actionListener;

    /**
     * Set once from the fourth constructor argument, kept apart from the _root view passed to
     * ViewDataBinding, and public so callers can read it.
     */
    public final View root;

    protected String text;

    protected CouponDTO coupon;

    protected CatalystTrackActionDTO catalystAction;

    protected CouponClickListener pickupItems;

    protected BaseCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, View root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
