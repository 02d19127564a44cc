/*
 * Abstract binding base for the item search suggestion layout. It exposes the layout's
 * RecyclerView and holds a bindable search view state that subclasses store through setViewModel.
 * The static bind methods attach a binding to a root view that is already inflated.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.itemsearch.viewmodel.ItemSearchViewState;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ItemSearchViewState viewModel;

    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes R.layout.fragment_item_search_suggestion yields a RecyclerBinding2. Any other binding type
        // throws ClassCastException.
        return (RecyclerBinding2) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_item_search_suggestion);
    }

    @Nullable
    public static RecyclerBinding2 bind(@NonNull View root) {
        // Uses DataBindingUtil's default component, which is null unless the app registered one,
        // and then delegates to the two-argument bind.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable ItemSearchViewState viewModel);
}
