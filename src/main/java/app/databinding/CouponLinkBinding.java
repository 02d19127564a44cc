/*
 * Binds a coupon link row: a title, a deadline, and an included receive button whose wrapping
 * frame is shown or gone depending on the coupon's constraint. Each setter stores its value, sets
 * its dirty bit in pendingFlags and requests a rebind. executeBindings later copies and clears
 * those bits under the lock, updates only the views whose mask matches, and then runs the included
 * button binding. Bit 0x1 is the coupon link, 0x2 the handler and 0x4 a full rebind, which every
 * view mask includes. The handler bit starts no view work, because onClick reads the handler only
 * when the row is tapped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ClickHandler;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.kinarinoapp.R;

public class CouponLinkBinding extends app.databinding.CouponItemBinding4 implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Room for five bound views. The receive-button layout is included inside view index 3,
        // and its binding lands at index 4 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(3, 
            new String[] {"receive_miratia_coupon_button"},
            new int[] {4},
            new int[] {R.layout.receive_miratia_coupon_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView deadlineView;
    @NonNull
    private final app.databinding.CouponButtonBinding receiveButton;
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    // variables
    private long pendingFlags = -1L;

    public CouponLinkBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-slot array by index, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed. bindings[3], the frame that wraps
        // the included button, goes to the superclass and is used below as frameLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find each view.
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.deadlineView = (android.widget.TextView) bindings[2];
        this.deadlineView.setTag(null);
        this.receiveButton = (app.databinding.CouponButtonBinding) bindings[4];
        // Registers the included button as a child of this binding so its bindings belong to this
        // one.
        setContainedBinding(this.receiveButton);
        this.frameLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Marks a full rebind so the first pass sets the fonts, click listener and button type as
        // well as the data.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock, then the included button, so a pending
        // change in either reports true.
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (receiveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them: 0x4 alone is enough because every mask
                // in executeBindings contains it. The included button is invalidated too, so its
                // own views rebuild.
                pendingFlags = 4L;
        }
        receiveButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.miratia.dto.core.coupon.CouponLinkDTO couponLink = mCouponLink;
        jp.miratia.kinarinoapp.view.coupon.CouponLinkView miratiaCouponHandler = mMiratiaCouponHandler;
        // miratiaCouponHandler.onCouponLinkClicked(couponLink)
        boolean miratiaCouponHandlerJavaLangObjectNull = false;
        // miratiaCouponHandler != null
        miratiaCouponHandlerJavaLangObjectNull = (miratiaCouponHandler) != (null);
        if (miratiaCouponHandlerJavaLangObjectNull) {
            miratiaCouponHandler.onCouponLinkClicked(couponLink);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        receiveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setCouponLink((jp.miratia.dto.core.coupon.CouponLinkDTO) variable);
        }
        else if (51 == variableId) {
            setMiratiaCouponHandler((jp.miratia.kinarinoapp.view.item.coupons.CouponsListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCouponLink(@Nullable jp.miratia.dto.core.coupon.CouponLinkDTO CouponLink) {
        this.mCouponLink = CouponLink;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setMiratiaCouponHandler(@Nullable jp.miratia.kinarinoapp.view.item.coupons.CouponsListener MiratiaCouponHandler) {
        this.mMiratiaCouponHandler = MiratiaCouponHandler;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a setter called during this pass sets fresh bits
            // and queues another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // localize variables for thread safety
        jp.miratia.dto.core.coupon.CouponLinkDTO couponLink = mCouponLink;
        // remaining variables
        java.lang.String couponLinkDeadline = null;
        java.lang.String couponLinkTitle = null;
        jp.miratia.dto.core.coupon.CouponConstraintInfo constraintInfo = null;
        boolean constraintInfoJavaLangObjectNull = false;
        boolean constraintInfoReceivable = false;
        jp.miratia.dto.core.coupon.CouponConstraintInfo.Type constraintInfoType = null;

        // Runs for a new coupon link (0x1) or a full rebind (0x4). A null link leaves title,
        // deadline and constraint null, so both texts are cleared and the frame is gone.
        if ((dirtyFlags & 0x5L) != 0) {
            if (couponLink != null) {
                // read couponLink.deadline
                couponLinkDeadline = couponLink.getDeadline();
                // read couponLink.title
                couponLinkTitle = couponLink.getTitle();
                // read couponLink.constraintInfo
                constraintInfo = couponLink.getConstraintInfo();
            }

            // read couponLink.constraintInfo != null
            constraintInfoJavaLangObjectNull = (constraintInfo) != (null);
            // Extends the local dirty bits so the next block reads the constraint's type only when
            // a constraint exists. Example: after setCouponLink with a constraint, dirty goes from
            // 0x1 to 0x11.
            if((constraintInfoJavaLangObjectNull) == true) {
                dirtyFlags = dirtyFlags | 0x10L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x8L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (constraintInfo != null) {
                // read couponLink.constraintInfo.type
                constraintInfoType = constraintInfo.getType();
            }
            // the receive button shows only for a constraint that is not NotReceivable
            constraintInfoReceivable = constraintInfoJavaLangObjectNull && constraintInfoType != CouponConstraintInfo.Type.NotReceivable;
        }
        // Static setup applied only on a full rebind: the row's click listener, weight W5 for the
        // title, W3 for the deadline, and the mini button type.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(clickListener);
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleView, jp.miratia.component.core.util.HiraginoSansWeight.W5);
            app.common2.TextViewExtensions.setHiraginoWeight(this.deadlineView, jp.miratia.component.core.util.HiraginoSansWeight.W3);
            this.receiveButton.setButtonType(jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType.Mini);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, couponLinkTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deadlineView, couponLinkDeadline);
            // The included button gets the same constraint, possibly null. Its views update when
            // executeBindingsOn runs below.
            this.receiveButton.setConstraintInfo(constraintInfo);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.frameLayout, (constraintInfoReceivable));
        }
        // Runs after the button's inputs are set, so it binds the constraint from this pass.
        executeBindingsOn(receiveButton);
    }
}
