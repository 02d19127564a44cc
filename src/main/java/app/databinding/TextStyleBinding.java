/*
 * Binds a RelativeLayout holding a price TextView, which the superclass owns, and a second
 * TextView for a label. On the setup pass both texts are styled with constant values. After that,
 * a Boolean flag drives setVisibleOrGone on the price text and a string sets the label. Setters
 * set bits in a dirty mask under a lock, and executeBindings takes that mask and updates only what
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;

public class TextStyleBinding extends PriceBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public TextStyleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextStyleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        // priceText is stored by the superclass from bindings[2], so its tag can only be cleared
        // here, after super returns.
        this.priceText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the setup bit 0x4, so the first pass applies
        // styling, visibility and text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 87 goes to setFlag and id 194 to setLabel; any other id returns false.
            if (87 == variableId) {
                setFlag((java.lang.Boolean) variable);
            }
            else if (194 == variableId) {
                setLabel((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Writes the superclass field mEnabled and sets bit 0x1.
     */
    public void setFlag(java.lang.Boolean Flag) {
        this.mEnabled = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public void setLabel(java.lang.String Label) {
        this.mText = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // flag
        java.lang.Boolean flag = mEnabled;
        // flag::booleanValue()
        boolean flagBooleanValue = false;
        // label
        java.lang.String label = mText;

        // safeUnbox turns a null Boolean into false, so a missing flag passes false to
        // setVisibleOrGone.
        if ((dirtyFlags & 0x5L) != 0) {
            flagBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(flag);
        }
        // The style values are constants, so they are applied only on the setup pass: at first
        // bind and after invalidateAll. That means 12f for priceText and 17f for mboundView1, both
        // with bold set to true.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewExtensions.setBoldStyle(this.priceText, true);
            TextViewExtensions.setScaledTextSize(this.priceText, 12f);
            TextViewExtensions.setBoldStyle(this.mboundView1, true);
            TextViewExtensions.setScaledTextSize(this.mboundView1, 17f);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExt.setVisibleOrGone(this.priceText, flagBooleanValue);
        }
        // Example: after only setLabel the mask is 0x2. Then 0x2 & 0x6 is nonzero, so the label
        // updates, while 0x5 and 0x4 miss, so visibility and styling stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, label);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flag
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/
}
