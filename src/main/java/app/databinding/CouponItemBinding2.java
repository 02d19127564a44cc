/*
 * Binds a coupon list item. Three setters store a code string, a CouponsListener and a loading
 * flag, set a dirty bit each and request a rebind. executeBindings later pushes only the dirty
 * values into the views. Clicks on the card frame reach onClick through a ClickHandler, and
 * onClick calls refreshCoupons on whichever listener is stored at that moment. The mDirtyFlags
 * field is shared between the setters and executeBindings and is always read or written under
 * synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public class CouponItemBinding2 extends CouponListBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only loading_view is located by id; it fills slot 4 of the bindings array, and the
        // private constructor hands that slot to the superclass as a RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.FrameLayout cardFrame;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public CouponItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 5 slots: slots 0 to 3 are the tagged views stored below, and slot 4 comes from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view once the reference has been
        // captured; the same is done for each mapped view below.
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.cardFrame = (android.widget.FrameLayout) bindings[2];
        this.cardFrame.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.callback.ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings also attaches the click listener,
        // which is only set on a full pass.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone already matches every mask tested in
                // executeBindings (0xc, 0x9 and 0x8), so the other bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a new instance reports pending bindings until the
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves state untouched; a known id with a value of the
        // wrong type throws ClassCastException at the cast, while null passes through.
        if (194 == variableId) {
            setCouponCode((String) variable);
        }
        else if (51 == variableId) {
            setCoupon((jp.miratia.kinarinoapp.view.item.coupons.CouponsListener) variable);
        }
        else if (84 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponCode(@Nullable String CouponCode) {
        this.couponCode = CouponCode;
        synchronized(this) {
            // Bit 0x1 is caught by mask 0x9 in executeBindings, which rewrites nameText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setCoupon(@Nullable jp.miratia.kinarinoapp.view.item.coupons.CouponsListener Coupon) {
        this.coupon = Coupon;
        synchronized(this) {
            // Bit 0x2 is part of no mask in executeBindings, so a new listener changes no view;
            // onClick reads the field at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        // The flag is stored in showCoupon, which executeBindings reads back as loading; bit 0x4
        // is caught by mask 0xc.
        this.showCoupon = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponCode = this.couponCode;
        java.lang.Boolean loading = this.showCoupon;
        boolean showCouponBoolean = false;

        if ((dirtyFlags & 0xcL) != 0) {
            // read loading
            showCouponBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        // Example: after only setCouponCode, dirtyFlags is 0x1; 0x1 & 0x9 is non-zero, so the text
        // is set, while 0x1 & 0xc is zero, so the progress bar is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, couponCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full invalidation.
            this.cardFrame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Receives the unboxed flag, which is false when loading is null.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.progressBar, showCouponBoolean);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // coupon
        jp.miratia.kinarinoapp.view.item.coupons.CouponsListener coupon = this.coupon;

        // The listener is read once into a local; if none is set, the click does nothing.
        if (coupon != null) {
            coupon.refreshCoupons();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponCode
        flag 1 (0x2L): coupon
        flag 2 (0x4L): loading
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
