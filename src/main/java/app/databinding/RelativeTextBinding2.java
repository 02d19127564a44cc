/*
 * Binds a single String title into a TextView inside a RelativeLayout. setTitle stores the value
 * in the inherited title field, raises a dirty bit and requests a rebind; executeBindings takes
 * and clears the bits under the lock, applies the fixed 10f scaled text size on a full rebind and
 * writes the title when it or a full rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;

public class RelativeTextBinding2 extends SingleTitleBinding {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = null;
    
    /**
     * Bit 0x1 means the title changed and 0x2 a full rebind; any nonzero value makes
     * hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.RelativeLayout relativeLayout;
    
    private final android.widget.TextView textView;

    public RelativeTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_VALUES));
    }
    private RelativeTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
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
            mDirtyFlags = 2L;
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
        // Id 201 is the title; other ids return false and leave state unchanged.
        if (201 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Overrides the parent's setter, so callers holding the base type also mark this binding dirty
     * and trigger a rebind.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setScaledTextSize(this.textView, 10f);
        }
        // Mask 0x3 matches either bit, so a new title alone (0x1) updates the text without
        // reapplying the size; a null title is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
