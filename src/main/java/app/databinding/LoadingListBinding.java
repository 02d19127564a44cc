/*
 * Binds a list screen that switches between a loading or error panel, a refreshable list and a
 * no-hits panel according to the InfiniteScrollingViewState held in adapter. It also wires the
 * retry listener held in loadingState into a LoadingView. Eleven views are gathered by
 * mapBindings; some go to the superclass and some are kept here. Setters mark bit 1
 * (loadingState), bit 2 (adapter) or bit 4 (full), and executeBindings snapshots and clears them
 * under the lock and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.visibility.ViewExt;
import app.common2.ViewBackgroundBinder;
import app.model.content.InfiniteScrollingViewState;
import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.core.util.loadingview.LoadingViewKt;
import jp.miratia.component.core.util.loadingview.LoadingViewState;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class LoadingListBinding extends RecyclerRefreshBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These five views are found by id at slots 6 to 10; the rest come from tags. The count of
        // 11 below must cover slots 0 to 10.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view_3, 6);
        viewsWithIds.put(R.id.frame_empty, 7);
        viewsWithIds.put(R.id.retry_button, 8);
        viewsWithIds.put(jp.miratia.kinarinoapp.R.id.item_filter_fab_expand, 9);
        viewsWithIds.put(jp.miratia.kinarinoapp.R.id.item_filter_fab_title, 10);
    }

    @NonNull
    private final NestedScrollView topScrollView;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final NestedScrollView bottomScrollView;
    /**
     * Bits are 1 for loadingState, 2 for adapter and 4 for a full rebind. All bits are set until
     * the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public LoadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 11, includes, viewsWithIds
            )
        );
    }

    private LoadingListBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        // Tagged slots 0, 3 and 5 and id-found slots 6 to 10 go to the superclass; tagged slots 1,
        // 2 and 4 are kept in this class's fields.
        super(
            bindingComponent, root, 0, (FrameLayout) bindings[0], (FrameLayout) bindings[5],
            (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[3], (AppCompatButton) bindings[8],
            (FrameLayout) bindings[7], (FrameLayout) bindings[9], (android.widget.TextView) bindings[10]
        );
        // Clears the binding tags of the tagged views the superclass holds.
        frameTop.setTag(null);
        frameBottom.setTag(null);
        refreshLayout.setTag(null);
        topScrollView = (NestedScrollView) bindings[1];
        topScrollView.setTag(null);
        loadingView = (LoadingView) bindings[2];
        loadingView.setTag(null);
        bottomScrollView = (NestedScrollView) bindings[4];
        bottomScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 74 stores a retry listener and id 205 the view state. Other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (74 == variableId) {
            setLoadingState((LoadingView.OnRetryListener) variable);
        } else if (205 == variableId) {
            setListAdapter((InfiniteScrollingViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadingView.OnRetryListener loadingStateJavaLangObjectNull = this.loadingState;
        InfiniteScrollingViewState adapterJavaLangObjectNull = this.adapter;
        boolean adapterIsShownContent = false;
        boolean adapterIsShownNoHits = false;
        LoadingViewState adapterInitialLoadingViewStateJavaLangObjectNull = null;
        boolean viewExtSetVisibleOrGoneTopScrollViewAdapterGetInitialLoadingViewStateIsLoadingAdapterGetInitialLoadingViewStateIsError = false;
        boolean adapterInitialLoadingViewStateIsError = false;
        boolean adapterInitialLoadingViewStateIsLoading = false;

        // Mask 6 means adapter (2) or full (4). A null adapter leaves every flag false and the
        // loading state null.
        if ((dirtyFlags & 6) != 0) {
            if (adapterJavaLangObjectNull != null) {
                adapterIsShownContent = adapterJavaLangObjectNull.isShownContent();
                adapterInitialLoadingViewStateJavaLangObjectNull = adapterJavaLangObjectNull.getInitialLoadingViewState();
                adapterIsShownNoHits = adapterJavaLangObjectNull.isShownNoHits();
            }

            // The state comes from the adapter, so it is null whenever the adapter is, and both
            // flags then stay false.
            if (adapterInitialLoadingViewStateJavaLangObjectNull != null) {
                adapterInitialLoadingViewStateIsLoading = adapterInitialLoadingViewStateJavaLangObjectNull.isLoading();
                adapterInitialLoadingViewStateIsError = adapterInitialLoadingViewStateJavaLangObjectNull.isError();
            }

            // For example, loading true and error false gives true, so the top panel shows; when
            // both are false it is hidden with the gone variant.
            viewExtSetVisibleOrGoneTopScrollViewAdapterGetInitialLoadingViewStateIsLoadingAdapterGetInitialLoadingViewStateIsError = adapterInitialLoadingViewStateIsLoading | adapterInitialLoadingViewStateIsError;
        }
        if ((dirtyFlags & 6) != 0) {
            // No-hits drives two views: frameBottom uses the invisible variant, while
            // bottomScrollView below uses the gone variant.
            ViewExtensionKt.setVisibleOrInvisible(this.frameBottom, adapterIsShownNoHits);
            ViewExtensionKt.setVisibleOrInvisible(this.refreshLayout, adapterIsShownContent);
            ViewExt.setVisibleOrGone(this.topScrollView, viewExtSetVisibleOrGoneTopScrollViewAdapterGetInitialLoadingViewStateIsLoadingAdapterGetInitialLoadingViewStateIsError);
            // The loading view receives the raw state, which may be null.
            LoadingViewKt.bindState(this.loadingView, adapterInitialLoadingViewStateJavaLangObjectNull);
            ViewExt.setVisibleOrGone(this.bottomScrollView, adapterIsShownNoHits);
        }
        if ((dirtyFlags & 4) != 0) {
            // The refresh spinner's background colour is fixed, so it is set only on a full rebind.
            ViewBackgroundBinder.setBackgroundColorRes(this.refreshLayout, R.color.gray);
        }
        // Mask 5 means loadingState (1) or full (4), so a change to the adapter alone does not
        // reattach the listener.
        if ((dirtyFlags & 5) != 0) {
            LoadingViewKt.setOnRetryListener(this.loadingView, loadingStateJavaLangObjectNull);
        }
    }

    @Override
    public void setLoadingState(@Nullable LoadingView.OnRetryListener LoadingState) {
        // The retry listener is stored in the field named loadingState and notified under id 74.
        this.loadingState = LoadingState;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setListAdapter(@Nullable InfiniteScrollingViewState ListAdapter) {
        // For example, setListAdapter gives flags 2: 2 & 6 runs the visibility block, 2 & 5 = 0
        // skips the listener and 2 & 4 = 0 skips the colour.
        this.adapter = ListAdapter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

}
