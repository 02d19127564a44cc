/*
 * Shows an order payment's additional info as two texts, a header title and a value, inside a
 * LinearLayout. setAdditionalInfo stores the object on the base class and sets bit 0x1, while
 * invalidateAll sets 0x2. executeBindings reads both getters once and writes both TextViews
 * whenever either bit is set. There are no observable fields, so onFieldChange never triggers a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderPaymentInfoBinding extends OrderAdditionalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
        @NonNull
    private final android.widget.TextView headerTitle;
        @NonNull
    private final android.widget.TextView value;

    private long mDirtyFlags = -1;

    public OrderPaymentInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, then the header title and value views at 1 and 2; with
        // no id table, they are located through the binding tags cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderPaymentInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.headerTitle = (android.widget.TextView) bindings[1];
        this.headerTitle.setTag(null);
        this.value = (android.widget.TextView) bindings[2];
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 54 is the one setAdditionalInfo reports through notifyPropertyChanged; other ids
            // return false.
            if (54 == variableId) {
                setAdditionalInfo((jp.miratia.dto.order.OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAdditionalInfo(@Nullable jp.miratia.dto.order.OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo AdditionalInfo) {
        this.additionalInfo = AdditionalInfo;
        // Synchronizing on the binding keeps this OR from interleaving with the read-and-clear in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.order.OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo additionalInfo = this.additionalInfo;
        java.lang.String additionalInfoHeaderTitle = null;
        java.lang.String additionalInfoValue = null;

        // When additionalInfo is null, both strings stay null and both TextViews are given null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (additionalInfo != null) {
                    // read additionalInfo.headerTitle
                    additionalInfoHeaderTitle = additionalInfo.getHeaderTitle();
                    // read additionalInfo.value
                    additionalInfoValue = additionalInfo.getValue();
                }
        }
        // Both checks use the same mask 0x3, so the two views are written together. Example: after
        // only setAdditionalInfo the mask is 0x1, and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, additionalInfoHeaderTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, additionalInfoValue);
        }
    }
}
