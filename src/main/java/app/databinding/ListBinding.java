/*
 * Abstract data-binding base for the list layout. It exposes the RecyclerView and a view-model
 * variable, and its static bind methods bind an existing view to this layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ListItemModel;

public abstract class ListBinding extends ViewDataBinding {

    protected ListItemModel mViewModel;

    public final RecyclerView recyclerView;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListBinding bind(View view, Object bindingComponent) {
        // The cast holds only if the view was inflated from R.layout.list; the one-argument form
        // uses the default binding component.
        return (ListBinding) ViewDataBinding.bind(bindingComponent, view, jp.miratia.kinarinoapp.R.layout.list);
    }

    public abstract void setViewModel(ListItemModel ViewModel);
}
