/*
 * Abstract base holding a store, its bookmark state and a bookmark callback for a concrete
 * subclass to bind; the constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StoreBookmarkBinding extends ViewDataBinding {

    // variables
    protected jp.miratia.dto.store.MallStoreDTO store;
    protected jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState;
    protected jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener storeCallback;

    protected StoreBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
