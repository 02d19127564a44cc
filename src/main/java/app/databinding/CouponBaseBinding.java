/*
 * Abstract base that holds two nullable variables for subclasses, a coupon view model and coupon
 * constraint info. It declares no views or setters and passes its constructor arguments straight
 * to ViewDataBinding.
 */
package app.databinding;

public abstract class CouponBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected jp.miratia.kinarinoapp.view.coupon.CouponView couponViewModel;
    @androidx.annotation.Nullable
    protected jp.miratia.dto.core.coupon.CouponConstraintInfo couponInfo;

    protected CouponBaseBinding(java.lang.Object _bindingComponent,
                                android.view.View _root,
                                int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
