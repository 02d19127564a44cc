/*
 * Binds a coupon card layout to a store text, a coupon, a badge view state, a tracking DTO and a
 * click handler, and passes badge changes into an included card-contents binding. Each setter
 * stores its value in an inherited field, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bit 32 marks a full refresh and is part of every update mask, so
 * invalidateAll redraws everything. Taps on the card reach onClick through a ClickHandler, and
 * onClick forwards the current coupon and tracking DTO to the pickup handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import coupon.CouponCardViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.pickupitems.CouponClickListener;

public class CouponBinding4 extends BaseCouponBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final CardView mboundView2;
    private final LinearLayout mboundView3;
    private final ShapeableImageCardBinding mboundView6;
    private final TextView mboundView5;
    /**
     * Created once in the constructor with callback id 1, and attached to the card only during a
     * full refresh.
     */
    private final View.OnClickListener mCallback4;
    /**
     * Bit set of pending changes: 1 tracking DTO, 2 badge, 4 coupon, 8 store text, 16 pickup
     * handler, 32 full refresh. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // The size 7 matches the count passed to mapBindings. The include entry makes the layout
        // in slot 3 host coupon_card_contents and places that layout's binding in slot 6, which
        // the constructor casts to ShapeableImageCardBinding.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(3, new String[]{"coupon_card_contents"}, new int[]{6}, new int[]{R.layout.coupon_card_contents});
        sViewsWithIds = null;
    }

    public CouponBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 of the mapped views goes to the base constructor. The local field count is 0
        // because no observable fields are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0, (View) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ShapeableImageCardBinding) bindings[6];
        // Registers the included card-contents binding as contained by this one.
        setContainedBinding(this.mboundView6);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        this.mCallback4 = new ClickHandler(this, 1);
        // Overwrites the -1 start value with 32, so the first executeBindings performs the full
        // setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // An update pending only inside the included card binding still counts as pending here.
        if (this.mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR-ed: bit 32 alone selects every branch in
            // executeBindings because each update mask includes it.
            this.mDirtyFlags = 32;
        }
        // The included binding is invalidated too, so its own views are redrawn on the next pass.
        this.mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable id is matched against a fixed id. An unknown id returns false and changes
        // no state.
        if (28 == variableId) {
            setCatalystTrack((CatalystTrackActionDTO) variable);
        } else if (205 == variableId) {
            setBadge((CouponCardViewState) variable);
        } else if (54 == variableId) {
            setCoupon((CouponDTO) variable);
        } else if (194 == variableId) {
            setStoreText((String) variable);
        } else if (51 != variableId) {
            return false;
        } else {
            setPickupHandler((CouponClickListener) variable);
        }
        return true;
    }

    public void setCatalystTrack(CatalystTrackActionDTO CatalystTrack) {
        // The value is only stored: bit 1 appears in no mask in executeBindings, so the tracking
        // DTO is read only when onClick fires.
        this.catalystAction = CatalystTrack;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setPickupHandler(CouponClickListener PickupHandler) {
        // Bit 16 triggers no view update either. onClick reads the handler at click time, so a new
        // handler takes effect without rebinding.
        this.pickupItems = PickupHandler;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setCoupon(CouponDTO Coupon) {
        this.coupon = Coupon;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setStoreText(String StoreText) {
        this.text = StoreText;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    public void setBadge(CouponCardViewState Badge) {
        // Stored in the inherited actionListener field. Bit 2 drives the badge branch, which
        // updates the included binding and the root background.
        this.actionListener = Badge;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs after
            // this point marks a fresh change for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CouponCardViewState badge = this.actionListener;
        CouponDTO coupon = this.coupon;
        String storeText = this.text;
        // These defaults apply when the badge or coupon is null; resource id 0 and null text are
        // still pushed to the views.
        int badgeGetLabelRes = 0;
        String couponGetStoreAlternativeText = null;
        // Mask 34 is bit 32 plus bit 2, and 36 is bit 32 plus bit 4. For example, after only
        // setCoupon the flags are 4, so 4 & 36 is nonzero and the text is fetched, while 4 & 34 is
        // 0 and the badge is left alone.
        if ((dirtyFlags & 34) != 0 && badge != null) {
            badgeGetLabelRes = badge.getLabelRes();
        }
        if ((dirtyFlags & 36) != 0 && coupon != null) {
            couponGetStoreAlternativeText = coupon.getStoreAlternativeText();
        }
        // One-time setup, run only on a full refresh, because the font weights and the card click
        // listener depend on no variable.
        if ((32 & dirtyFlags) != 0) {
            TextViewExtensions.setHiraginoWeight(this.mboundView1, HiraginoSansWeight.W5);
            this.mboundView2.setOnClickListener(this.mCallback4);
            TextViewExtensions.setHiraginoWeight(this.mboundView5, HiraginoSansWeight.W3);
        }
        // Mask 40 is bit 32 plus bit 8, the store text.
        if ((dirtyFlags & 40) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, storeText);
        }
        if ((dirtyFlags & 34) != 0) {
            this.mboundView6.setAction(badge);
            ViewExtensionKt.setBackgroundDrawableRes(this.root, badgeGetLabelRes);
        }
        if ((dirtyFlags & 36) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, couponGetStoreAlternativeText);
        }
        // Runs the included binding's pending updates now, after setAction, so the new badge is
        // drawn in the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView6);
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewId) {
        // Values are read at click time. Only the handler is null-checked, so the coupon or
        // tracking DTO may reach it as null.
        CouponDTO coupon = this.coupon;
        CatalystTrackActionDTO catalystTrack = this.catalystAction;
        CouponClickListener pickupHandler = this.pickupItems;
        if (pickupHandler != null) {
            pickupHandler.onCouponClicked(coupon, catalystTrack);
        }
    }
}
