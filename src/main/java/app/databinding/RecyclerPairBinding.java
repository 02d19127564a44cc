/*
 * Abstract binding base that exposes two Epoxy recycler views from its layout, a primary and a
 * secondary list, and holds a bindable title string for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerPairBinding extends ViewDataBinding {
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final EpoxyRecyclerView secondaryRecyclerView;
    @Bindable
    protected String title;

    protected RecyclerPairBinding(Object _bindingComponent, View _root, int _localFieldCount, EpoxyRecyclerView recyclerView, EpoxyRecyclerView secondaryRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
    }
}
