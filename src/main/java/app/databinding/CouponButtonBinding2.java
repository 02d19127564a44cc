/*
 * Binds four variables, maxCount, constraintInfo, buttonType and discountRate, onto a coupon
 * button made of a frame, a ribbon icon, a label and a badge. Each setter stores its value, ORs
 * its own bit into dirtyFlags under the object lock and requests a rebind. executeBindings later
 * snapshots and clears those flags and updates only the views whose inputs changed. Bit 0x10 marks
 * the first bind and is part of every mask, so the first pass, and any pass after invalidateAll,
 * sets every view. The button type, given the constraint type, supplies the resource ids for
 * backgrounds and text color and decides whether the badge shows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

public class CouponButtonBinding2 extends CouponButtonBinding {
    /**
     * With no included layouts and no id-only views, mapBindings finds all four views through
     * their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout; private final ImageView iconView; private final TextView couponLabel; private final ImageView badgeView;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10 before any binding
     * runs.
     */
    private long dirtyFlags = -1;

    public CouponButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 4 views, which the private constructor reads by index 0
        // to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CouponButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for each mapped
        // view.
        this.frameLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.couponLabel = (TextView) bindings[2];
        this.couponLabel.setTag(null);
        this.badgeView = (ImageView) bindings[3];
        this.badgeView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets every view even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already matches every mask in
                // executeBindings.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false, so the caller can tell this layout has no such variable.
        // Ids 190 and 65 are the same ids that setMaxCount and setDiscountRate report.
        boolean variableSet = true;
        if (190 == variableId) {
            setMaxCount((Integer) variable);
        }
        else if (BR.constraintInfo == variableId) {
            setConstraintInfo((CouponConstraintInfo) variable);
        }
        else if (BR.buttonType == variableId) {
            setButtonType((MiratiaCouponButtonType) variable);
        }
        else if (65 == variableId) {
            setDiscountRate((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass got a local field count of 0,
        // so there is no field change to react to.
        return false;
    }

    @Override
    public void setDiscountRate(Float DiscountRate) {
        // The value is stored before the flag is raised; the other setters follow the same order.
        this.discountRate = DiscountRate;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        // Requests a later pass instead of binding at once, so the views change only when
        // executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setConstraintInfo(CouponConstraintInfo ConstraintInfo) {
        this.constraintInfo = ConstraintInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.constraintInfo);
        super.requestRebind();
    }
    @Override
    public void setMaxCount(Integer MaxCount) {
        this.maxCount = MaxCount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setButtonType(MiratiaCouponButtonType ButtonType) {
        this.buttonType = ButtonType;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.buttonType);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the shared flags in one locked step. A setter called
            // during the pass then raises its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // dirty bits: 0x1 maxCount, 0x2 constraintInfo, 0x4 buttonType, 0x8 discountRate, 0x10 initial bind
        Integer maxCount = this.maxCount;
        CouponConstraintInfo constraintInfo = this.constraintInfo;
        MiratiaCouponButtonType buttonType = this.buttonType;
        Float discountRate = this.discountRate;

        boolean maxCountNonNull = false;
        // 0x11 means maxCount changed or this is the first bind.
        if ((dirtyFlags & 0x11L) != 0) {
            maxCountNonNull = maxCount != null;
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= maxCountNonNull ? 0x100L : 0x80L;
            }
        }

        String constraintInfoActionButtonText = null;
        int buttonTypeTextColorResourceId = 0;
        int buttonTypeBackgroundResourceId = 0;
        boolean buttonTypeNormalAndReceivable = false;
        int buttonTypeRibbonResourceId = 0;
        // 0x16 covers buttonType, constraintInfo and the first bind, because the resource ids
        // depend on both variables.
        if ((dirtyFlags & 0x16L) != 0) {
            CouponConstraintInfo.Type constraintInfoType = null;
            if (constraintInfo != null) {
                // A null constraintInfo passes a null type to the button type methods below.
                constraintInfoType = constraintInfo.getType();
            }
            // With a null buttonType, all three resource ids stay 0 and the badge is hidden.
            if (buttonType != null) {
                buttonTypeBackgroundResourceId = buttonType.getBackgroundResourceId(constraintInfoType);
                buttonTypeNormalAndReceivable = buttonType.isNormalAndReceivable(constraintInfoType);
                buttonTypeRibbonResourceId = buttonType.getRibbonResourceId(constraintInfoType);
                buttonTypeTextColorResourceId = buttonType.getTextColorResourceId(constraintInfoType);
            }
            // The label text depends only on constraintInfo, so it is read under the narrower mask
            // 0x12. A null constraintInfo or a null action button leaves the text null, which
            // clears the label.
            if ((dirtyFlags & 0x12L) != 0) {
                CouponConstraintInfo.ActionButton constraintInfoActionButton = null;
                if (constraintInfo != null) {
                    constraintInfoActionButton = constraintInfo.getActionButton();
                }
                if (constraintInfoActionButton != null) {
                    constraintInfoActionButtonText = constraintInfoActionButton.getText();
                }
            }
        }

        boolean discountRateNonNull = false;
        if ((dirtyFlags & 0x18L) != 0) {
            discountRateNonNull = discountRate != null;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= discountRateNonNull ? 0x40L : 0x20L;
            }
        }

        // icon size in dp, 40 when no value is set
        float iconSize = 0.0F;
        if ((dirtyFlags & 0x18L) != 0) {
            // Example: setDiscountRate(null) sets bit 0x8, discountRateNonNull is false here, and
            // the icon becomes 40 by 40 dp. setDiscountRate(24f) makes it 24 by 24.
            iconSize = ViewDataBinding.safeUnbox(discountRateNonNull ? discountRate.floatValue() : 40.0F);
        }
        // text size, 14 when no value is set
        int textSize = (dirtyFlags & 0x11L) != 0 ? ViewDataBinding.safeUnbox(Integer.valueOf(maxCountNonNull ? maxCount.intValue() : 14)) : 0;

        if ((dirtyFlags & 0x16L) != 0) {
            ViewExtensionKt.setBackgroundDrawableRes(this.frameLayout, buttonTypeBackgroundResourceId);
            ViewExtensionKt.setBackgroundDrawableRes(this.iconView, buttonTypeRibbonResourceId);
            TextViewExtensions.setTextColorRes(this.couponLabel, buttonTypeTextColorResourceId);
            // The badge is tinted with the label's text color resource, so both follow the button
            // type.
            ViewExt.setVisible(this.badgeView, buttonTypeNormalAndReceivable);
            ImageBindings.setTintColor(this.badgeView, buttonTypeTextColorResourceId);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewExtensionKt.setHeightDp(this.iconView, iconSize);
            ViewExtensionKt.setWidthDp(this.iconView, iconSize);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Font weight depends on no variable, so it is set only on the first bind or after
            // invalidateAll.
            TextViewExtensions.setFontWeight(this.couponLabel, HiraginoSansWeight.W5);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Example: setMaxCount(12) gives a text size of 12, and a null maxCount gives 14. When
            // neither 0x1 nor 0x10 is set, this call is skipped and the placeholder 0 is never
            // applied.
            TextViewExtensions.setTextSizeSp(this.couponLabel, textSize);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.couponLabel, constraintInfoActionButtonText);
        }
    }
}
