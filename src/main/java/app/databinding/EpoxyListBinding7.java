/*
 * Abstract binding that holds the layout's list view as a public field, so callers can reach the
 * EpoxyRecyclerView that a concrete subclass passes to this constructor.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Base of NestedScrollBinding: the views and variables it binds.
 */
public abstract class EpoxyListBinding7 extends ViewDataBinding {
    public final EpoxyRecyclerView genreRecyclerView;

    protected EpoxyListBinding7(Object _bindingComponent, View _root, int _localFieldCount, EpoxyRecyclerView genreRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genreRecyclerView = genreRecyclerView;
    }
}
