/*
 * Binds a coupon card state object onto a card layout that embeds a separately bound receive
 * button. setAction stores the state, marks dirty bit 1 and requests a rebind. executeBindings
 * then walks the state, its coupon data object and that object's constraint info, falling back to
 * null, false or 0 whenever a link is null, and pushes the results to the text, image and
 * visibility adapters. Fixed font weights and the button type are applied only on a full
 * invalidation (bit 2). Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to the included button binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import coupon.CouponCardViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

public class CouponDetailBinding extends ShapeableImageCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final TextView constraintMessageText;
    private final TextView discountUnitText;
    private final TextView discountValueText;
    private final TextView displayConditionText;
    private final CouponButtonBinding receiveButtonBinding;
    /**
     * Pending-update bits: 1 means a new action and 2 means a full invalidation. executeBindings
     * takes and clears them under the lock.
     */
    private long mDirtyFlags;

    static {
        // the receive button layout is included into the view at index 5
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5, new String[]{"receive_miratia_coupon_button"}, new int[]{8}, new int[]{R.layout.receive_miratia_coupon_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_container, 9);
    }

    public CouponDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array has ten slots. Slot 8 holds the included button binding, as sIncludes
        // declares, and slot 9 holds the view registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CouponDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four bound views are passed to the superclass. constraintContainer, titleText and
        // iconView, used below, come from there, so the slot order here must match the layout's
        // binding order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (ConstraintLayout) bindings[9], (TextView) bindings[7], (ShapeableImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.constraintContainer.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.displayConditionText = (TextView) bindings[2];
        this.displayConditionText.setTag(null);
        this.discountValueText = (TextView) bindings[3];
        this.discountValueText.setTag(null);
        this.discountUnitText = (TextView) bindings[4];
        this.discountUnitText.setTag(null);
        this.receiveButtonBinding = (CouponButtonBinding) bindings[8];
        // Registering the included binding as contained links it to this one, so its rebind
        // requests are routed through this binding.
        setContainedBinding(this.receiveButtonBinding);
        this.constraintMessageText = (TextView) bindings[6];
        this.constraintMessageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so an update waiting only in the embedded button
        // still counts as pending.
        if (this.receiveButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the embedded button as well means its values are reapplied on the next
        // pass, not only this layout's.
        this.receiveButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the embedded button observes the same lifecycle as this binding.
        this.receiveButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Only id 205 is handled, the same id setAction announces. Other ids leave variableSet
        // false.
        if (205 == variableId) {
            variableSet = true;
            setAction((CouponCardViewState) variable);
        }
        return variableSet;
    }

    @Override
    public void setAction(CouponCardViewState action) {
        this.mAction = action;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean actionCardVisible;
        int titleBackgroundRes;
        String imageUrl;
        String discountValue;
        String discountUnit;
        String displayCondition;
        CouponConstraintInfo constraintInfo;
        String constraintMessage;
        boolean constraintMessageVisible;
        String endDate;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CouponCardViewState action = this.mAction;
        // Mask 3 is true for a new action (1) or a full invalidation (2). Because of the null
        // checks below, a null action yields hidden views, background resource 0 and null texts
        // rather than an exception.
        if ((dirtyFlags & 3) != 0) {
            CouponDTO dto;
            if (action != null) {
                constraintMessageVisible = action.hasExistMessage();
                titleBackgroundRes = action.getBackgroundRes();
                actionCardVisible = action.isMiratia();
                dto = action.getDto();
            } else {
                constraintMessageVisible = false;
                titleBackgroundRes = 0;
                actionCardVisible = false;
                dto = null;
            }
            if (dto != null) {
                endDate = dto.getEndDateWithString();
                displayCondition = dto.getDisplayDiscountCondition();
                discountUnit = dto.getDiscountUnit();
                imageUrl = dto.getImageUrl();
                constraintInfo = dto.getConstraintInfo();
                discountValue = dto.getDiscountValue();
            } else {
                constraintInfo = null;
                endDate = null;
                displayCondition = null;
                imageUrl = null;
                discountValue = null;
                discountUnit = null;
            }
            // constraintInfo is kept even when null because it is passed to the embedded button as
            // is. Only its message is extracted here.
            if (constraintInfo != null) {
                constraintMessage = constraintInfo.getMessage();
            } else {
                constraintMessage = null;
            }
        } else {
            actionCardVisible = false;
            titleBackgroundRes = 0;
            discountValue = null;
            constraintMessage = null;
            displayCondition = null;
            discountUnit = null;
            imageUrl = null;
            constraintInfo = null;
            endDate = null;
            constraintMessageVisible = false;
        }
        if ((dirtyFlags & 3) != 0) {
            // Visibility follows the state's boolean results. For example, when hasExistMessage
            // returns true the constraint message text is shown, and with a null action both views
            // are gone.
            ViewExt.setVisibleOrGone(this.constraintContainer, actionCardVisible);
            ViewExtensionKt.setBackgroundRes(this.titleText, titleBackgroundRes);
            TextViewBindingAdapter.setText(this.titleText, endDate);
            ImageBindings.loadImage(this.iconView, imageUrl);
            TextViewBindingAdapter.setText(this.displayConditionText, displayCondition);
            TextViewBindingAdapter.setText(this.discountValueText, discountValue);
            TextViewBindingAdapter.setText(this.discountUnitText, discountUnit);
            // The embedded button receives the constraint info here and is rebound at the end by
            // executeBindingsOn, so it sees the new value in the same pass.
            this.receiveButtonBinding.setConstraintInfo(constraintInfo);
            ViewExt.setVisibleOrGone(this.constraintMessageText, constraintMessageVisible);
            TextViewBindingAdapter.setText(this.constraintMessageText, constraintMessage);
        }
        // Bit 2 is set only by invalidateAll, which the constructor calls. So these constant font
        // weights and the normal button type are written once per full invalidation and skipped
        // for plain action changes.
        if ((dirtyFlags & 2) != 0) {
            TextViewExtensions.setHiraginoWeight(this.titleText, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(this.displayConditionText, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.discountValueText, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(this.discountUnitText, HiraginoSansWeight.W6);
            this.receiveButtonBinding.setButtonType(MiratiaCouponButtonType.Normal);
            TextViewExtensions.setHiraginoWeight(this.constraintMessageText, HiraginoSansWeight.W3);
        }
        // Runs the embedded button's pending bindings now, after its inputs were set above,
        // instead of leaving them to a later pass.
        executeBindingsOn(this.receiveButtonBinding);
    }
}
