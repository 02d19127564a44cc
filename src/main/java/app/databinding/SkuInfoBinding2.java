/*
 * Binds an SKU info object and an in-stock flag to a LinearLayout with three TextViews. The first
 * shows the size, the second the stock state in its own text color, and the third is visible only
 * when in stock. Setters store values, set a dirty bit and request a rebind. executeBindings
 * splits the work by bit, so changing stock alone only toggles visibility, and changing info
 * refreshes only the two texts and the color. Fixed text sizes are applied only on full rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;

public class SkuInfoBinding2 extends SkuInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public SkuInfoBinding2(@Nullable DataBindingComponent renderSet, @NonNull View view) {
        // Four bound views are mapped: index 0 is the LinearLayout root and indexes 1 to 3 are the
        // text views.
        this(renderSet, view, ViewDataBinding.mapBindings(renderSet, view, 4, sIncludes, sViewsWithIds));
    }
    private SkuInfoBinding2(DataBindingComponent renderSet, View view, Object[] bindings) {
        super(renderSet, view, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind and is part of every mask below, so the first pass
                // applies everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 54 and 60 are accepted; any other id returns false.
        if (54 == variableId) {
            setInfo((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info) variable);
        }
        else if (60 == variableId) {
            setInStock((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable jp.miratia.dto.item.MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 refreshes the size text, the stock state text and its color on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setInStock(@Nullable java.lang.Boolean InStock) {
        this.mAvailable = InStock;
        synchronized(this) {
            // Bit 0x2 refreshes only the third view's visibility. For example, setInStock(true)
            // leaves bits 0x2, which matches mask 0x6 but not 0x5 or 0x4, so nothing else is
            // touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter that runs mid-pass keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info info = mInfo;
        java.lang.Boolean inStock = mAvailable;

        int infoStockStateTextColor = 0;
        java.lang.String infoSize = null;
        java.lang.String infoStockState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxinStock = false;

        if ((dirtyFlags & 0x5L) != 0) {
        // With a null info, the texts stay null and the color stays 0, and these values are still
        // applied to the views.
        if (info != null) {
            // read info.stockState
            infoStockState = info.getStockState();
            // read info.stockStateTextColor
            infoStockStateTextColor = info.getStockStateTextColor();
            // read info.size
            infoSize = info.getSize();
        }
        }
        // A null inStock unboxes to false, so the third view is set to gone.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ViewDataBinding.safeUnbox(inStock)
            androidxDatabindingViewDataBindingSafeUnboxinStock = ViewDataBinding.safeUnbox(inStock);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The sizes 12, 10 and 10 depend on no variable, so they are set only on a full
            // rebind.
            TextViewExtensions.setScaledTextSize(this.mboundView1, 12f);
            TextViewExtensions.setScaledTextSize(this.mboundView2, 10f);
            TextViewExtensions.setScaledTextSize(this.mboundView3, 10f);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, infoSize);
            // The color and the text of the stock state view come from the same info read, so they
            // always match.
            TextViewExtensions.setTextColorRes(this.mboundView2, infoStockStateTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, infoStockState);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExt.setVisibleOrGone(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxinStock);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): inStock
        flag 2 (0x4L): null
    flag mapping end*/
}
