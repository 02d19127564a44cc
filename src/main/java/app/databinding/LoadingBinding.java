/*
 * Binds a loading state and a retry listener to a LoadingView inside a FrameLayout, and hands the
 * layout's RecyclerView to the superclass. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings then passes only the changed values to the LoadingView
 * through LoadingViewKt. The bits are 0x1 for loadingState2, 0x2 for loadingStyle and 0x4 for a
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.core.util.loadingview.LoadingViewKt;
import jp.miratia.component.core.util.loadingview.LoadingViewState;
import jp.miratia.kinarinoapp.R;

public class LoadingBinding extends LoadingListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id map sends recycler_view_5 to slot 2 of the mapped views array; slots 0 and 1 hold
        // the frame and the loading view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_5, 2);
    }

    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final LoadingView loadingView;
    /**
     * Starts at -1 and becomes 4, the full-rebind bit, when the constructor calls invalidateAll.
     */
    private long dirtyFlags2 = -1;

    public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (RecyclerView) views[2]);
        this.frame = (FrameLayout) views[0];
        this.frame.setTag(null);
        this.loadingView = (LoadingView) views[1];
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags2 = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 100 goes to the state setter and id 99 to the retry-listener setter, matching the id
        // each setter notifies; any other id returns false.
        if (100 == variableId) {
            setLoadingState2((LoadingViewState) variable);
        } else if (99 == variableId) {
            setLoadingStyle((LoadingView.OnRetryListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingStyle(@Nullable LoadingView.OnRetryListener loadingStyle) {
        this.loadingStyle = loadingStyle;
        synchronized (this) {
            dirtyFlags2 |= 0x2;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setLoadingState2(@Nullable LoadingViewState loadingState2) {
        this.loadingState2 = loadingState2;
        synchronized (this) {
            dirtyFlags2 |= 0x1;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed in one synchronized step, so bits set by a concurrent
        // setter stay for the next pass.
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
        final LoadingViewState loadingState2 = this.loadingState2;
        final LoadingView.OnRetryListener loadingStyle = this.loadingStyle;

        // 0x6 means the listener changed or a full rebind; 0x5 means the state changed or a full
        // rebind. Example: calling only setLoadingStyle leaves the flags at 2, so the listener is
        // set and bindState is skipped.
        if ((dirtyFlags2 & 0x6L) != 0) {
            LoadingViewKt.setOnRetryListener(this.loadingView, loadingStyle);
        }
        if ((dirtyFlags2 & 0x5L) != 0) {
            LoadingViewKt.bindState(this.loadingView, loadingState2);
        }
    }
}
