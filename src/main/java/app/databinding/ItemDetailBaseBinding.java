/*
 * Abstract binding base with no views of its own. It passes construction to ViewDataBinding and
 * holds an item view state and a detail listener for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.item.state.ItemViewState;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {
    protected ItemViewState viewState;

    protected ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected jp.miratia.kinarinoapp.view.item.detail.ItemDetailView detailListener;
}
