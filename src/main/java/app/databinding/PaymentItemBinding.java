/*
 * Binds a payment entry's title and text into two text views and hands a flex layout to its base
 * binding. setPayment, also reached through setVariable id 54, stores the payment and marks bit
 * 0x1; invalidateAll marks bit 0x2. executeBindings copies and clears the bits under the lock. It
 * then sets both texts when either bit is set, and applies the fixed 14.0f scaled sizes only on
 * bit 0x2.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.kinarinoapp.R;

public class PaymentItemBinding extends PaymentBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The flow view is located by its id and placed in slot 3 of the four-slot array that
     * mapBindings fills. Slots 0 to 2 hold the container and the two text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flow, 3);
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView textView;
    /**
     * All bits start set, and the constructor's invalidateAll then replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PaymentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PaymentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setPayment((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.StoreDistributor.Content.Payment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter running meanwhile leaves its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String stringPaymentTitle = null;
        java.lang.String stringPaymentText = null;
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.StoreDistributor.Content.Payment payment = this.payment;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null payment leaves both strings null, so the views are given empty text rather
            // than keeping their previous values.
            if ((payment) != (null)) {
                stringPaymentTitle = payment.getTitle();
                stringPaymentText = payment.getText();
            }
        }
        // Example: after the first pass, setPayment gives a snapshot of 0x1. Since 0x1 & 0x2 is 0,
        // only the texts are rewritten.
        if ((dirtyFlags & 0x2L) != 0) {
            app.common2.TextViewExtensions.setScaledTextSize(this.titleText, 14.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.textView, 14.0f);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringPaymentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, stringPaymentText);
        }
    }

    public void setPayment(@Nullable jp.miratia.dto.item.MallItemDetailDTO.SectionContent.StoreDistributor.Content.Payment payment) {
        this.payment = payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
