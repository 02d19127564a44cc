/*
 * Abstract data binding that exposes the bound RecyclerView and two bindable variables, a retry
 * listener and a loading state; subclasses implement the setters for both. bind delegates to
 * DataBindingUtil, which picks the concrete binding registered for the view's layout, and casts
 * the result back to this type.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.core.util.loadingview.LoadingViewState;

/**
 * Base of LoadingBinding: the views and variables it binds.
 */
public abstract class LoadingListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    @Bindable
    protected LoadingView.OnRetryListener loadingStyle;

    @Bindable
    protected LoadingViewState loadingState2;

    protected LoadingListBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setLoadingStyle(LoadingView.OnRetryListener loadingStyle);

    public abstract void setLoadingState2(LoadingViewState loadingState2);

    @NonNull
    public static LoadingListBinding2 bind(@NonNull View view) {
        // The cast fails with a ClassCastException if the view's layout maps to a binding of
        // another type.
        return (LoadingListBinding2) DataBindingUtil.bind(view);
    }
}
