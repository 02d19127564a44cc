package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Base of NestedScrollBinding: the views and variables it binds.
 */
public abstract class EpoxyListBinding7 extends ViewDataBinding {
    public final EpoxyRecyclerView epoxyRecyclerView;

    protected EpoxyListBinding7(Object _bindingComponent, View _root, int _localFieldCount, EpoxyRecyclerView epoxyRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epoxyRecyclerView = epoxyRecyclerView;
    }
}
