/*
 * Data binding for a modal whose root FrameLayout holds one included layout bound as
 * CouponModalBinding; its only data work is forwarding a coupon to that included binding. A coupon
 * given through setCoupon or setVariable sets a dirty bit and requests a rebind. executeBindings()
 * then pushes the coupon into the included binding and always runs that binding's pending work.
 * Lifecycle owner, invalidation and pending-state checks are passed down to the included binding
 * so both stay in step, and mDirtyFlags is guarded by synchronizing on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.R;

public class CouponPromotionModalBinding3 extends CouponPromotionModalBindingBase {

    /**
     * Describes one included layout, placed in binding slot 1 inside the view at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout frameLayout;

    // variables
    private long mDirtyFlags = -1L;

    static {
        // 2 is the number of binding slots that mapBindings fills: slot 0 is the root FrameLayout
        // and slot 1 is the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"coupon_promotion_modal_dialog_multi_contents_inner"},
                new int[]{1}, new int[]{R.layout.coupon_promotion_modal_dialog_multi_contents_inner});

        sViewsWithIds = null;
    }

    public CouponPromotionModalBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills a 2-slot array, which the private constructor
        // reads back by those same indexes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
                sIncludes, sViewsWithIds));
    }

    private CouponPromotionModalBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed local field is declared; changes reported for field 0 arrive in
        // onFieldChange as the included CouponModalBinding.
        super(bindingComponent, view, 1
                , (CouponModalBinding) bindings[1]
        );

        // included
        setContainedBinding(this.content);

        // views
        frameLayout = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        frameLayout.setTag(null);

        // set root
        setRootTag(view);

        // Sets the full-rebind bit for the first executeBindings() pass and invalidates the
        // included binding as well.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included binding still has its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwarded so the included binding observes the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and executeBindings() tests it together with the coupon
            // bit through mask 0x6, so a full invalidation also pushes the current coupon.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated separately, since its own state is not covered by
        // this binding's flags.
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 54 is the only one accepted; any other id returns false so the caller knows
        // it was not handled.
        if (54 == variableId) {
            setCoupon((PromotionModalDTO.Content.CouponPromotionModalDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCoupon(@Nullable PromotionModalDTO.Content.CouponPromotionModalDTO coupon) {
        this.coupon = coupon;
        synchronized (this) {
            // 0x2 marks the coupon as changed, and executeBindings() then pushes it into the content binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedChanged((CouponModalBinding) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Field id 0 sets bit 0x1 and returns true so that a rebind is scheduled; other field ids are
     * ignored.
     */
    private boolean onIncludedChanged(CouponModalBinding included, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter running at the same time
            // either lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final PromotionModalDTO.Content.CouponPromotionModalDTO coupon = this.coupon;

        // Mask 0x6 covers the coupon bit 0x2 and the full-rebind bit 0x4. For example, after
        // setCoupon alone dirtyFlags is 0x2, and 0x2 & 0x6 is non-zero.
        if ((dirtyFlags & 0x6L) != 0) {
            this.content.setCoupon(coupon);
        }

        // Runs whatever the flags are, so any pending work in the included binding is flushed in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.content);
    }
}
