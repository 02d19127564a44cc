/*
 * Binds a title string into one TextView inside a ConstraintLayout and sets its Hiragino weight to
 * W3 on a full rebind. setTitle stores the string in the superclass field mText, sets dirty bit 1,
 * notifies property 151 and requests a rebind. invalidateAll sets bit 2. executeBindings reads and
 * clears the bits under the lock, then writes the weight and the text according to those bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleTextBinding3 extends TextBaseBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Starting at -1 marks everything dirty until the first pass. Bit 1 is a title change and bit
     * 2 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public TitleTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // runs a full binding pass.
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 151 is accepted, and its value is cast to String. Any other id returns false.
        if (151 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @MainThread
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        java.lang.String titleValue;
        synchronized (this) {
            // Read and clear dirty flags atomically for thread safety.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        titleValue = this.mText;

        // Flag 2 marks a full rebind, flags 1 and 2 a title change
        boolean dirtyFlag1 = (2L & dirtyFlags) != 0;
        // Example: after setTitle alone, dirtyFlags is 1, so the text is set but the weight is
        // not. After invalidateAll it is 2, so both are applied.
        boolean titleChanged = (3L & dirtyFlags) != 0;

        if (dirtyFlag1) {
            // The weight is a constant, so it is reapplied only on a full rebind.
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleText, jp.miratia.component.core.util.HiraginoSansWeight.W3);
        }

        if (titleChanged) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
    }

    public void setTitle(@Nullable String Title) {
        // Stored in mText before bit 1 is set, so the pass that the bit triggers reads the new
        // title.
        this.mText = Title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
}
