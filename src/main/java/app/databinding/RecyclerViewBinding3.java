/*
 * Abstract data binding base that exposes the layout's EpoxyRecyclerView and keeps an int layoutId
 * variable for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class RecyclerViewBinding3 extends ViewDataBinding {
    protected int layoutId;
    public final EpoxyRecyclerView recyclerView;

    protected RecyclerViewBinding3(Object _bindingComponent, View _root, int _localFieldCount, EpoxyRecyclerView recyclerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView2;
    }
}
