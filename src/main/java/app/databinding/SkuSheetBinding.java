/*
 * Abstract base for a sheet binding that exposes its RecyclerView and container and holds a
 * loading state and a SKU listener. The getters return the stored fields, which may be null. The
 * setters are abstract, so each subclass decides how a new value is stored and bound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SkuSheetBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;
    // variables
    protected jp.miratia.component.core.util.loadingview.LoadingViewState mLoadingState;
    protected jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener mSkuListener;
    @Nullable
    public jp.miratia.component.core.util.loadingview.LoadingViewState getLoadingState() {
        return mLoadingState;
    }

    @Nullable
    public jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener getSkuListener() {
        return mSkuListener;
    }

    public abstract void setLoadingState(@Nullable jp.miratia.component.core.util.loadingview.LoadingViewState LoadingState);

    public abstract void setSkuListener(@Nullable jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener SkuListener);
    /**
     * The views come already found from the subclass; the base only keeps them.
     */
    protected SkuSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
