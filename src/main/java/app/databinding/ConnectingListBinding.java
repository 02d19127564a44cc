/*
 * Binds a list layout whose frame holds a RecyclerView and an included progress layout that has
 * its own binding. When bindings run, the view model set here is passed to that included binding.
 * Lifecycle owner, invalidation and pending-work checks are forwarded to it too, so the two stay
 * in step. Changes are recorded as bits in mDirtyFlags under the binding's lock and applied later
 * in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ListItemModel;
import app.ui.databinding.ViewModelBindingBase;
import jp.miratia.kinarinoapp.R;

public class ConnectingListBinding extends BaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; executeBindings clears the
     * field and reacts to either.
     */
    private long mDirtyFlags;
    private final FrameLayout progressFrame;
    private final ViewModelBindingBase connectingProgress;

    public ConnectingListBinding(DataBindingComponent parentComponent, View parent) {
        // Three slots are mapped: 0 is the frame, 1 the included progress binding and 2 the
        // RecyclerView, matching the tables built in the static block.
        this(parentComponent, parent, ViewDataBinding.mapBindings(parentComponent, parent, 3, sIncludes, sViewsWithIds));
    }
    private ConnectingListBinding(DataBindingComponent parentComponent, View parent, Object[] bindings) {
        super(parentComponent, parent, 0, (RecyclerView) bindings[2]);
        mDirtyFlags = -1;
        connectingProgress = (ViewModelBindingBase) bindings[1];
        // Links the included binding to this one as its container.
        setContainedBinding(connectingProgress);
        progressFrame = (FrameLayout)bindings[0];
        progressFrame.setTag(null);
        setRootTag(parent);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding has changes, even if this binding's
        // own flags are clear.
        if (connectingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidates the included binding as well, so a full rebind here also redraws the
        // progress layout.
        connectingProgress.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        connectingProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the same id passed to notifyPropertyChanged in setViewModel; any other id returns
        // false, so the caller knows it was not handled.
        if (41 == variableId) {
            setViewModel((ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ListItemModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItemModel viewModel = this.viewModel;
        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so the model is
        // pushed; after invalidateAll they are 0x2, and it is pushed too.
        if ((dirtyFlags & 0x3L) != 0) {

            this.connectingProgress.setViewModel(viewModel);
        }
        // Runs outside the flag check, so the included binding applies its own pending changes
        // even when nothing changed here.
        ViewDataBinding.executeBindingsOn(connectingProgress);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"connecting_progress"}, new int[] {1}, new int[] {R.layout.connecting_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_4, 2);
    }
}
