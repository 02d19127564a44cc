/*
 * Binds a coupon to a row of image, title, badge and start/end date texts, and forwards a tap on
 * the row to the bound handler together with the current tracking action. Each setter stores its
 * value in an inherited field, sets one dirty bit (coupon 0x1, track action 0x2, handler 0x4) and
 * requests a rebind; invalidateAll sets 0x8. executeBindings snapshots and clears the bits under
 * the lock, then refreshes only the views whose mask overlaps the snapshot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponTrackView;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponItemBinding6 extends CouponItemBinding5 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView imageView;
    private final TextView badgeView;
    private final TextView startDateView;
    private final TextView endDateView;
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits, guarded by synchronized(this); zero means nothing is waiting to be bound.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;

    public CouponItemBinding6(DataBindingComponent bindingComponent, View root) {
        // Six tagged views: the root row and five children, in the order the private constructor
        // reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        badgeView = (TextView) bindings[3];
        badgeView.setTag(null);
        startDateView = (TextView) bindings[4];
        startDateView.setTag(null);
        endDateView = (TextView) bindings[5];
        endDateView.setTag(null);
        setRootTag(root);
        // Built once and installed on the row; taps come back through onClick, which ignores the
        // source id.
        clickListener = new ClickHandler(this, 1);
        // The first pass runs with only 0x8 set, which also satisfies the 0x9 mask, so texts,
        // image, bold styles and listener are all applied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        CouponDTO coupon = this.coupon;
        CatalystTrackActionDTO trackAction = this.trackAction;
        CouponTrackView handler = couponViewModel;
        // Coupon and track action are passed even when null; only a missing handler drops the tap.
        if (handler != null) {
            handler.onCouponSelected(coupon, trackAction);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 45, 29 and 51 select coupon, track action and handler; unknown ids return false.
        if (45 == variableId) {
            setCoupon((CouponDTO) variable);
        } else if (29 == variableId) {
            setTrackAction((CatalystTrackActionDTO) variable);
        } else if (51 == variableId) {
            setHandler((CouponView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponDTO coupon = this.coupon;
        String utilJavaLangObjectNullCouponGetTitle = null;
        String imgJavaLangObjectNullCouponGetImageUrl = null;
        String couponObjectNullCouponGetEndDate = null;
        String startDate = null;

        // 0x9 is the coupon bit 0x1 plus the full bit 0x8: after setCoupon alone the snapshot is
        // 0x1, 0x1 & 0x9 = 0x1, so all four values are read and pushed to the views.
        long dirtyFlagsLocal = dirtyFlags & 0x9L;
        if (dirtyFlagsLocal != 0) {
            // With a null coupon the four locals stay null, so null text and a null image URL are
            // passed on.
            if (coupon != null) {
                startDate = coupon.getStartDate();
                couponObjectNullCouponGetEndDate = coupon.getEndDate();
                utilJavaLangObjectNullCouponGetTitle = coupon.getTitle();
                imgJavaLangObjectNullCouponGetImageUrl = coupon.getImageUrl();
            }
        }
        // Bold styling and the click listener are one-time setup, run only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            container.setOnClickListener(this.clickListener);
            TextViewExtensions.setBoldStyle(this.titleView, true);
            TextViewExtensions.setBoldStyle(this.badgeView, true);
        }
        if (dirtyFlagsLocal != 0) {
            // The image goes through the rounded-corner loader with radius argument 2; the badge
            // view gets only its bold style here, no text.
            ImageBindings.loadImageWithDpRadius(this.imageView, imgJavaLangObjectNullCouponGetImageUrl, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, utilJavaLangObjectNullCouponGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateView, startDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateView, couponObjectNullCouponGetEndDate);
        }
    }

    public void setTrackAction(@Nullable CatalystTrackActionDTO TrackAction) {
        this.trackAction = TrackAction;
        synchronized (this) {
            // onClick reads the track action and handler fields at tap time, so changing either
            // needs no view refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setCoupon(@Nullable CouponDTO Coupon) {
        this.coupon = Coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setHandler(@Nullable CouponView Handler) {
        couponViewModel = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
}
