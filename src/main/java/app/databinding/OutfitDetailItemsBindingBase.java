/*
 * Abstract base binding that holds one Epoxy recycler view; the subclass passes it to the
 * constructor and callers reach it through a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * recyclerView is fixed at construction and can never be reassigned.
 */
public abstract class OutfitDetailItemsBindingBase extends ViewDataBinding {

    protected OutfitDetailItemsBindingBase(Object bindingComponent, View root, int localFieldCount, EpoxyRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount
        );
        this.recyclerView = recyclerView;
    }

    public final EpoxyRecyclerView recyclerView;
}
