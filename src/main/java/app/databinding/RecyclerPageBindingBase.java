/*
 * Abstract data-binding base that keeps one final reference to an included layout's binding. The
 * reference is fixed at construction, so code holding the base type can reach the nested views
 * through it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing listRefresh, the included ListRefreshBinding, which the subclass constructor hands
 * in.
 */
public abstract class RecyclerPageBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final app.databinding.ListRefreshBinding listRefresh;
    protected RecyclerPageBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull app.databinding.ListRefreshBinding listRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set right after super, so the field is filled before any subclass constructor code runs
        // past its own super call.
        this.listRefresh = listRefresh;
    }
}
