/*
 * Abstract binding base for a coupon list layout. It exposes the recycler view and holds three
 * nullable variables, and it leaves the setters to a subclass that decides how each change marks
 * and triggers a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CouponListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    protected java.lang.Boolean showCoupon;
    @Nullable
    protected java.lang.String couponCode;
    @Nullable
    protected jp.miratia.kinarinoapp.view.item.coupons.CouponsListener coupon;


    /**
     * The recycler view comes from the subclass after it has located the view in the inflated
     * layout.
     */
    protected CouponListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public jp.miratia.kinarinoapp.view.item.coupons.CouponsListener getCoupon() {
        return coupon;
    }

    /**
     * Abstract, so storing the value and requesting a rebind are up to the subclass. getCoupon
     * only returns whatever that subclass stored.
     */
    public abstract void setCoupon(@Nullable jp.miratia.kinarinoapp.view.item.coupons.CouponsListener coupon);

    @Nullable
    public java.lang.String getCouponCode() {
        return couponCode;
    }

    public abstract void setCouponCode(@Nullable java.lang.String couponCode);
}
