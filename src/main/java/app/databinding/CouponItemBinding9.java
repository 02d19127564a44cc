/*
 * Shows one CouponDTO as a thumbnail and three texts: the discount condition, the discount value
 * and the discount unit. setCoupon stores the coupon in the inherited field, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks bit 0x2. executeBindings copies the coupon's four
 * strings to the views when either bit is set. It applies the text weights only on a full
 * invalidate.
 */
package app.databinding;

import android.view.View;

public class CouponItemBinding9 extends CouponBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView thumbnail;
    @androidx.annotation.NonNull
    private final android.widget.TextView discountCondition;
    @androidx.annotation.NonNull
    private final android.widget.TextView discountValue;
    @androidx.annotation.NonNull
    private final android.widget.TextView discountUnit;

    // runtime
    @androidx.annotation.NonNull
    private long mDirtyFlags = -1L;

    public CouponItemBinding9(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots, 0 to 4, one for each tagged view. No view is found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponItemBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.discountCondition = (android.widget.TextView) bindings[2];
        this.discountCondition.setTag(null);
        this.discountValue = (android.widget.TextView) bindings[3];
        this.discountValue.setTag(null);
        this.discountUnit = (android.widget.TextView) bindings[4];
        this.discountUnit.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass both fills the texts and applies the font weights.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 54 is matched as a literal. setCoupon notifies the same literal, so the two
        // numbers must always change together.
        if (54 == variableId) {
            setCoupon((jp.miratia.dto.coupon.CouponDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null coupon clears all three texts and passes a null URL to the image loader.
     */
    @Override
    public void setCoupon(@androidx.annotation.Nullable jp.miratia.dto.coupon.CouponDTO Coupon) {
        this.coupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A coupon set during binding therefore
        // leaves its own bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.coupon.CouponDTO coupon = this.coupon;
        java.lang.String couponDisplayDiscountCondition = null;
        java.lang.String couponDiscountUnit = null;
        java.lang.String couponImageUrl = null;
        java.lang.String couponDiscountValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (coupon != null) {
                    // read coupon.displayDiscountCondition
                    couponDisplayDiscountCondition = coupon.getDisplayDiscountCondition();
                    // read coupon.discountUnit
                    couponDiscountUnit = coupon.getDiscountUnit();
                    // read coupon.imageUrl
                    couponImageUrl = coupon.getImageUrl();
                    // read coupon.discountValue
                    couponDiscountValue = coupon.getDiscountValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Rounds the thumbnail with a radius argument of 4, the same for every coupon.
            app.common2.ImageBindings.loadImageWithDpRadius(this.thumbnail, couponImageUrl, 4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountCondition, couponDisplayDiscountCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountValue, couponDiscountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountUnit, couponDiscountUnit);
        }
        // Guarded by 0x2 alone. setCoupon sets only 0x1, so the weights are applied after
        // construction or invalidateAll, not on every coupon change. Example: flags equal to 0x1
        // run the text block above but skip this one.
        if ((dirtyFlags & 0x2L) != 0) {

            app.common2.TextViewExtensions.setHiraginoWeight(this.discountCondition, jp.miratia.component.core.util.HiraginoSansWeight.W3);
            app.common2.TextViewExtensions.setHiraginoWeight(this.discountValue, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setHiraginoWeight(this.discountUnit, jp.miratia.component.core.util.HiraginoSansWeight.W6);
        }
    }
}
