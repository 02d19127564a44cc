/*
 * Writes the message and the confirm button's text into two TextViews under the root FrameLayout.
 * Each setter stores its value, sets its dirty bit and requests a rebind. executeBindings later
 * takes a snapshot of the flags, clears them under the lock and updates only the views whose
 * inputs changed. setVariable routes the generic BR ids confirmButton and message to their setters
 * and reports any other id as unhandled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.BR;

/**
 * Binding of coupon_promotion_modal_dialog_single_contents: the one coupon of a promotion modal, its
 * message and the confirm button's text. Dirty bits: 0x1 coupon, 0x2 confirmButton, 0x4 message,
 * 0x8 a full rebind.
 */
public class CouponPromotionModalBinding4 extends CouponPromotionBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x8, so the first
     * pass updates both labels.
     */
    private long mDirtyFlags = -1L;

    public CouponPromotionModalBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CouponPromotionModalBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. Both checks in executeBindings include it, so one pass
            // rewrites both TextViews.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Falls to false when the id matches neither variable, so the caller knows the value was
        // not taken.
        boolean variableSet = true;
        if (BR.confirmButton == variableId) {
            setConfirmButton((PromotionModalDTO.Content.CouponPromotionModalDTO.ConfirmButton) variable);
        }
        else if (BR.message == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(@Nullable CouponDTO Coupon) {
        this.coupon = Coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setConfirmButton(@Nullable PromotionModalDTO.Content.CouponPromotionModalDTO.ConfirmButton ConfirmButton) {
        this.confirmButton = ConfirmButton;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that confirmButton changed.
        // requestRebind schedules executeBindings instead of running it at once.
        notifyPropertyChanged(BR.confirmButton);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock the setters use means a set that arrives
            // during a pass keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        PromotionModalDTO.Content.CouponPromotionModalDTO.ConfirmButton confirmButton = this.confirmButton;
        String message = this.message;
        // 0xc is message (0x4) or full rebind (0x8). After setMessage alone the flags are 0x4: 0x4
        // & 0xc = 0x4, so mboundView1 is rewritten, while 0x4 & 0xa = 0 leaves the button text as
        // it was.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, message);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null confirmButton clears the text instead of throwing.
            TextViewBindingAdapter.setText(this.mboundView2, confirmButton != null ? confirmButton.getText() : null);
        }
    }
}
