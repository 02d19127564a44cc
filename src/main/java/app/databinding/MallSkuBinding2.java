/*
 * Binds a MallSkuDTO to an info box of four text views, deciding for each one whether it is shown
 * or gone. setSku, or setVariable with BR.sku, stores the DTO, sets the data bit and requests a
 * rebind; invalidateAll sets the init bit instead. executeBindings snapshots and clears the dirty
 * flags under the lock, reads the DTO's flags and strings, and derives visibility. It then writes
 * visibility and text for the root and each child. The dirty flags are read and written only
 * inside synchronized blocks, so setters on other threads and the binding pass do not lose
 * updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import jp.miratia.dto.sku.MallSkuDTO;
import jp.miratia.kinarinoapp.BR;

public class MallSkuBinding2 extends MallSkuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView popupPeriodView;
    @NonNull
    private final TextView sellingTermView;
    @NonNull
    private final TextView deliveryView;
    @NonNull
    private final TextView cautionView;

    /**
     * Bit 0x1 is set by setSku and bit 0x2 by invalidateAll; both fall inside the 0x3 mask used in
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MallSkuBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, and indices 1 to 4 are the popup period, selling term,
        // delivery and caution views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MallSkuBinding2(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Local field count 0: this binding observes no fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
        );
        mDirtyFlags = -1L;

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.popupPeriodView = (TextView) bindings[1];
        popupPeriodView.setTag(null);
        this.sellingTermView = (TextView) bindings[2];
        sellingTermView.setTag(null);
        this.deliveryView = (TextView) bindings[3];
        deliveryView.setTag(null);
        this.cautionView = (TextView) bindings[4];
        cautionView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone rebinds everything, because there is no invalidation-only block here; the
            // whole pass runs whenever any bit in 0x3 is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.sku is handled; other ids return false.
        if (BR.sku == variableId) {
            setSku((MallSkuDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags before reading sku lets a concurrent setSku set a new bit and
            // request another pass.
            mDirtyFlags = 0;
        }
        MallSkuDTO sku = this.sku;
        boolean skuExistPopupPeriod = false;
        boolean skuShouldDisplayOptionalInfoBox = false;
        String skuPopupPeriod = null;
        boolean isSkuCaution = false;
        boolean isSkuSellingTerm = false;
        String skuCaution = null;
        String skuSellingTerm = null;
        String skuDeliverySchedule = null;
        boolean isSkuDeliverySchedule = false;
        boolean sku_CautionIsEmptyJavaLangObjectNull = false;
        boolean sku_SellingTermIsEmptyJavaLangObjectNull = false;
        boolean sku_DeliveryScheduleIsEmptyJavaLangObjectNull = false;

        long bitMask = dirtyFlags & 0x3L;
        if (bitMask != 0) {

            // With a null sku the booleans stay false, so the root and the popup view are hidden,
            // while the three text views below end up visible with null text.
            if (sku != null) {
                // read sku.existPopupPeriod
                skuExistPopupPeriod = sku.existPopupPeriod();
                // read sku.shouldDisplayOptionalInfoBox
                skuShouldDisplayOptionalInfoBox = sku.getShouldDisplayOptionalInfoBox();
                // read sku.popupPeriod
                skuPopupPeriod = sku.getPopupPeriod();
                // read sku.caution
                skuCaution = sku.getCaution();
                // read sku.sellingTerm
                skuSellingTerm = sku.getSellingTerm();
                // read sku.deliverySchedule
                skuDeliverySchedule = sku.getDeliverySchedule();
            }
            // isEmpty is only read for non-null strings; a null string keeps the flag false, so
            // its inverse is true. Example: caution null gives visible, caution "" gives gone,
            // caution "x" gives visible.
            if (skuCaution != null) {
                // read sku.caution.isEmpty()
                isSkuCaution = skuCaution.isEmpty();
            }
            if (skuSellingTerm != null) {
                // read sku.sellingTerm.isEmpty()
                isSkuSellingTerm = skuSellingTerm.isEmpty();
            }
            if (skuDeliverySchedule != null) {
                // read sku.deliverySchedule.isEmpty()
                isSkuDeliverySchedule = skuDeliverySchedule.isEmpty();
            }

            // Inverse of sku.caution.isEmpty()
            sku_CautionIsEmptyJavaLangObjectNull = !isSkuCaution;
            // Inverse of sku.sellingTerm.isEmpty()
            sku_SellingTermIsEmptyJavaLangObjectNull = !isSkuSellingTerm;
            // Inverse of sku.deliverySchedule.isEmpty()
            sku_DeliveryScheduleIsEmptyJavaLangObjectNull = !isSkuDeliverySchedule;
        }
        if (bitMask != 0) {
            // The root's visibility follows shouldDisplayOptionalInfoBox, so when that is false
            // the whole box is gone regardless of the child flags.
            ViewExt.setVisibleOrGone(this.root, skuShouldDisplayOptionalInfoBox);
            // The popup period view uses the DTO's own existPopupPeriod flag rather than an
            // emptiness test on its text.
            ViewExt.setVisibleOrGone(this.popupPeriodView, skuExistPopupPeriod);
            TextViewBindingAdapter.setText(this.popupPeriodView, skuPopupPeriod);
            ViewExt.setVisibleOrGone(this.sellingTermView, sku_SellingTermIsEmptyJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.sellingTermView, skuSellingTerm);
            ViewExt.setVisibleOrGone(this.deliveryView, sku_DeliveryScheduleIsEmptyJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.deliveryView, skuDeliverySchedule);
            ViewExt.setVisibleOrGone(this.cautionView, sku_CautionIsEmptyJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.cautionView, skuCaution);
        }
    }

    @Override
    public void setSku(@Nullable MallSkuDTO sku) {
        this.sku = sku;
        synchronized (this) {
            // The bit is set before notifyPropertyChanged and requestRebind so the scheduled pass
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }

}
