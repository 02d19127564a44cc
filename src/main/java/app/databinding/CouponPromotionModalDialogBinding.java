/*
 * Binds a coupon promotion object to a dialog layout made of a root LinearLayout, one sub-text
 * TextView and an included layout whose binding is held as content. setCoupon stores the coupon,
 * marks it dirty and schedules a rebind. executeBindings reads the flags once, passes the same
 * coupon down to content, and shows the TextView only when the coupon's moreCouponSubText is
 * non-null and non-empty. It then lets content run its own pending bindings. invalidateAll and
 * setLifecycleOwner are forwarded to content so parent and child stay in step, and every
 * dirty-flag access happens under the binding's own lock.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class CouponPromotionModalDialogBinding extends CouponPromotionModalBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. Slot 0, the root, includes one layout whose binding lands at index
        // 2, and the constructor casts that binding to CouponModalBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"coupon_promotion_modal_dialog_multi_contents_inner"},
            new int[] {2},
            new int[] {R.layout.coupon_promotion_modal_dialog_multi_contents_inner});
        // Null means no view is found by id alone, so only the tagged root (0), the TextView (1)
        // and the include (2) are mapped.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public CouponPromotionModalDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-element array in the index order above before the private
        // constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CouponPromotionModalDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: slot 0 observes the included binding, so its change events
        // reach onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1
                , (CouponModalBinding) bindings[2]
        );
        // Attaches content to this binding as its contained binding before any pass runs.
        setContainedBinding(this.content);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full pass so the first executeBindings sets every view, including the
        // fixed font weight.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: earlier bits are replaced by the single
            // full-refresh bit, which passes both the 0x6 and 0x4 checks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, because its views are refreshed only when
        // executeBindingsOn runs it.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a caller that flushes
        // this binding also flushes the child.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted. Any other id returns false so the caller knows nothing
        // was set, and a value of the wrong type throws ClassCastException.
        if (54 == variableId) {
            setCoupon((jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.CouponPromotionModalDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.CouponPromotionModalDTO Coupon) {
        this.coupon = Coupon;
        synchronized (this) {
            // Bit 0x2 alone is enough to enter the coupon branch in executeBindings, and the OR
            // keeps bits that are already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((CouponModalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(CouponModalBinding Content, int fieldId) {
        // Only a whole-object change (BR._all) is handled. executeBindings has no branch on 0x1,
        // so the child's views are refreshed by executeBindingsOn rather than by this flag.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same owner as this one.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.CouponPromotionModalDTO coupon = this.coupon;
        java.lang.String couponMoreCouponSubText = null;
        boolean couponMoreCouponSubTextIsVisible = false;
        boolean couponMoreCouponSubTextIsNull;

        // 0x6 is coupon (0x2) or invalidateAll (0x4); either one requires the sub-text to be read
        // again.
        if ((dirtyFlags & 0x6L) != 0) {

                if (coupon != null) {
                    // read coupon.moreCouponSubText
                    couponMoreCouponSubText = coupon.getMoreCouponSubText();
                }

                // A null coupon leaves the sub-text null, so it takes the null branch too.
                couponMoreCouponSubTextIsNull = couponMoreCouponSubText == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(couponMoreCouponSubTextIsNull) {
                        // Bits 0x10 and 0x8 are set only on the local copy to record which null
                        // case applied; they never reach mDirtyFlags.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            // In this branch every later check on 0x6 fails and 0x8 is unset, so isEmpty stays
            // false and no view is touched.
            couponMoreCouponSubTextIsNull = false;
        }
        // read coupon.moreCouponSubText.isEmpty() only when it is not null
        boolean couponMoreCouponSubTextIsEmpty = (dirtyFlags & 0x8L) != 0 && couponMoreCouponSubText != null ? couponMoreCouponSubText.isEmpty() : false;

        // isEmpty is read only when bit 0x8 marked the text non-null. Visibility works out as:
        // null gives gone, "" gives gone, "abc" gives visible.
        if ((dirtyFlags & 0x6L) != 0) {
                couponMoreCouponSubTextIsVisible = !(couponMoreCouponSubTextIsNull ? true : couponMoreCouponSubTextIsEmpty);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The child receives the same coupon on every coupon change or full refresh, so both
            // layouts show one object.
            this.content.setCoupon(coupon);
            ViewExt.setVisibleOrGone(this.mboundView1, couponMoreCouponSubTextIsVisible);
            TextViewBindingAdapter.setText(this.mboundView1, couponMoreCouponSubText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The weight never changes, so it is applied only on a full refresh (0x4), not on each
            // coupon change.
            TextViewExtensions.setHiraginoWeight(this.mboundView1, HiraginoSansWeight.W4);
        }
        // This runs last, after content.setCoupon, so the child's pending bindings, including that
        // coupon, are applied in this same pass.
        executeBindingsOn(content);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): coupon
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): coupon.moreCouponSubText != null
        flag 4 (0x10L): coupon.moreCouponSubText == null
    flag mapping end*/
}
