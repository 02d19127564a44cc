/*
 * Binds a primary and a secondary string into two TextViews in a LinearLayout root. Each setter
 * stores its string on the base class, sets its own dirty bit and requests a rebind.
 * executeBindings then writes only the views whose own bit or the full invalidation bit is set, so
 * changing one string leaves the other view untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextBinding2 extends TitleSubtitleBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
        @NonNull
    private final android.widget.TextView textPrimary;
        @NonNull
    private final android.widget.TextView textSecondary;

    /**
     * Bit 0x1 is the secondary text, 0x2 the primary text and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public TwoTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textPrimary = (android.widget.TextView) bindings[1];
        this.textPrimary.setTag(null);
        this.textSecondary = (android.widget.TextView) bindings[2];
        this.textSecondary.setTag(null);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 194 selects the primary text and 180 the secondary, the same ids each setter
            // passes to notifyPropertyChanged.
            if (180 == variableId) {
                setSecondaryText((java.lang.String) variable);
            }
            else if (194 == variableId) {
                setPrimaryText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSecondaryText(@Nullable java.lang.String SecondaryText) {
        // The string is kept on the base class so that executeBindings can read it later, after
        // the flag is set.
        this.secondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    public void setPrimaryText(@Nullable java.lang.String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings are read even when only one view will be written.
        java.lang.String secondaryText = this.secondaryText;
        java.lang.String primaryText = this.primaryText;

        // Mask 0x6 covers the primary text or a full invalidation. Example: setPrimaryText alone
        // gives 0x2; 0x2 & 0x6 is non-zero, so textPrimary is written, while 0x2 & 0x5 is zero and
        // textSecondary keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrimary, primaryText);
        }
        // Mask 0x5 covers the secondary text or a full invalidation; after invalidateAll the mask
        // 0x4 passes both checks.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecondary, secondaryText);
        }
    }
}
