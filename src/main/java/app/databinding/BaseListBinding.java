/*
 * Exposes the list's RecyclerView and holds a ListItemModel for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ListItemModel;

/**
 * Base of ConnectingListBinding: the views and variables it binds.
 */
public abstract class BaseListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    @Bindable
    protected ListItemModel viewModel;

    /**
     * recyclerView comes from the subclass's mapped views and is final, so it never changes
     * afterwards.
     */
    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass supplies the setter that fills viewModel.
     */
    public abstract void setViewModel(ListItemModel viewModel);
}
