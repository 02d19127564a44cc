/*
 * Abstract data-binding base that forwards its arguments to ViewDataBinding. It declares five
 * protected variable fields for subclasses: a store, its bookmark state, a tile type, a bookmark
 * listener and a nullable selected flag. Nothing is assigned here, so each starts null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class PickupStoresBinding extends ViewDataBinding {

    protected MallStoreDTO mMallStore;

    protected BookmarkViewState mBookmarkViewState;

    protected PickupItemsPopupStoresEpoxyController.StoreTileType mStorelistener;

    protected StoreBookmarkListener mStoresListener;

    protected Boolean mSelected;

    protected PickupStoresBinding(
            final Object bindingComponent, final View root,
            final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
