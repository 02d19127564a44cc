/*
 * Abstract base for a list layout that exposes its views as public final fields: top, bottom and
 * empty frames, a RecyclerView, a SwipeRefreshLayout, a retry button, and itemFilterFabExpand with
 * its title. It also holds two nullable variables, read through getters and written by setters
 * that subclasses must implement. The static bind methods wrap an already inflated view in a
 * binding for the fragment_infinite_scrolling layout, using the default component when none is
 * given.
 */
package app.databinding;

import app.model.content.InfiniteScrollingViewState;
import jp.miratia.kinarinoapp.R;

public abstract class RecyclerRefreshBinding2 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected jp.miratia.component.core.util.loadingview.LoadingView.OnRetryListener loadingState;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameTop;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameBottom;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.Nullable
    protected InfiniteScrollingViewState adapter;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton retryButton;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameEmpty;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout itemFilterFabExpand;
    @androidx.annotation.NonNull
    public final android.widget.TextView itemFilterFabTitle;

    protected RecyclerRefreshBinding2(java.lang.Object _bindingComponent,
                                      android.view.View _root,
                                      int _localFieldCount,
                                      android.widget.FrameLayout frameTop,
                                      android.widget.FrameLayout frameBottom,
                                      androidx.recyclerview.widget.RecyclerView recyclerView,
                                      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
                                      androidx.appcompat.widget.AppCompatButton retryButton,
                                      android.widget.FrameLayout frameEmpty,
                                      android.widget.FrameLayout itemFilterFabExpand,
                                      android.widget.TextView itemFilterFabTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.frameEmpty = frameEmpty;
        this.itemFilterFabExpand = itemFilterFabExpand;
        this.itemFilterFabTitle = itemFilterFabTitle;
    }

    @androidx.annotation.Nullable
    public jp.miratia.component.core.util.loadingview.LoadingView.OnRetryListener getLoadingState() {
        // Returns the stored field as is, which is null until something assigns it.
        return loadingState;
    }

    /**
     * Named getListAdapter but returns the adapter field, an InfiniteScrollingViewState.
     */
    @androidx.annotation.Nullable
    public InfiniteScrollingViewState getListAdapter() {
        return adapter;
    }

    /**
     * Abstract: each subclass decides how a new value is stored and applied to the views.
     */
    public abstract void setLoadingState(@androidx.annotation.Nullable jp.miratia.component.core.util.loadingview.LoadingView.OnRetryListener loadingState);
    public abstract void setListAdapter(@androidx.annotation.Nullable InfiniteScrollingViewState adapter);

    @androidx.annotation.NonNull
    public static RecyclerRefreshBinding2 bind(@androidx.annotation.NonNull android.view.View view) {
        // The one-argument form passes the default component to the two-argument form.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null from the inherited bind is returned as is. A non-null result of another binding type
     * would make the cast throw ClassCastException.
     */
    @androidx.annotation.Nullable
    public static RecyclerRefreshBinding2 bind(@androidx.annotation.NonNull android.view.View view,
                                               @androidx.annotation.Nullable java.lang.Object component) {
        // The layout id tells the binder which binding class to create for the given view.
        return (RecyclerRefreshBinding2) bind(component, view, R.layout.fragment_infinite_scrolling);
    }
}
