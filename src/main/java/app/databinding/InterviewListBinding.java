/*
 * Binds one List to a single TextView through TextViewExtensions.setBoldSegments. setList, called
 * directly or through setVariable, stores the list, marks bit 0x1 dirty and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and pushes the list to the
 * view. The constructor's invalidateAll sets bit 0x2, so either bit triggers the update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;

public class InterviewListBinding extends ItemListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView listView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public InterviewListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two views under the root; no includes or extra ids are mapped, so only
        // indexes 0 and 1 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InterviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.listView = (TextView) bindings[1];
        this.listView.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 2l;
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
        // Only variable id 191 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (191 == variableId) {
            setList((List) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released: a setList call arriving now sets 0x1 again and gets its
        // own later pass.
        List list = items;

        // 0x3 covers the setList bit 0x1 and the full-invalidation bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewExtensions.setBoldSegments(this.listView, list);
        }
    }

    public void setList(@Nullable List list) {
        this.items = list;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
}
