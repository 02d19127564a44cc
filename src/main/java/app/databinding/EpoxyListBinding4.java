/*
 * Abstract data-binding base for a layout holding one EpoxyRecyclerView; it exposes that view and
 * keeps a text variable for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class EpoxyListBinding4 extends ViewDataBinding {

    protected String text;

    public final EpoxyRecyclerView recyclerView;

    protected EpoxyListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            EpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
