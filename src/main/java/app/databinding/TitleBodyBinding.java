/*
 * Abstract base exposing a title view, a body view and their container, with static bind methods
 * that attach an already inflated view to its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public abstract class TitleBodyBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final LinearLayout container;
    protected TitleBodyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView bodyView
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.container = container;
    }
    public static TitleBodyBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBodyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Gets the binding for the view through a fixed layout id and then casts it; if the
        // resulting binding is not of this type, the cast throws.
        return (TitleBodyBinding)bind(bindingComponent, view, R.layout.fragment_bookmark_my_pockets_no_hits);
    }
}
