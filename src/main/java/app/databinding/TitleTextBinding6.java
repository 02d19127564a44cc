/*
 * Data binding for a single title TextView whose only bound behavior is a fixed scaled text size
 * of 14, applied after the binding is invalidated. There are no variables or observed fields, so
 * the whole cycle is invalidateAll() setting one bit and executeBindings() applying the size.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;

public class TitleTextBinding6 extends AbstractViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView titleView;

    // variables
    private long mDirtyFlags = -1L;

    public TitleTextBinding6(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills one slot, which holds the root TextView itself.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1,
                sIncludes, sViewsWithIds));
    }

    private TitleTextBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);

        // views
        titleView = (TextView) bindings[0];
        titleView.setTag(null);

        // set root
        setRootTag(view);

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
            // 0x1 is the only bit this binding uses. It asks executeBindings() to reapply the size of 14.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, since this binding declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock; a second executeBindings() without a new
            // invalidateAll() finds 0 and leaves the size alone.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            TextViewExtensions.setScaledTextSize(titleView, 14.0F);
        }
    }
}
