package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Binding for a single store element shown in the pickup items stores popup.
 */
public abstract class PickupStoreBinding extends ViewDataBinding {

    // region Member Variables

    // The root constraint layout.
    @NotNull
    public final ConstraintLayout rootLayout;
    // The bookmarked flag.
    protected Boolean bookmarked;
    // The store's bookmark state.
    protected BookmarkViewState bookmarkState;
    // The store being displayed.
    protected MallStoreDTO store;
    // The popup listener.
    protected PickupItemsPopupStoresEpoxyController.StoreTileType popupListener;
    // The store bookmark listener.
    protected StoreBookmarkListener storeItemModel;

    // endregion

    // region Initializers

    /**
     * Defines the interface between the data bindings type and the data binding's root.
     *
     * @param bindingComponent The bindings component parent defining generated binding derived
     * values.
     * @param root The layout's root view.
     * @param localFieldCount The number of fields defined in the layout's data binding.
     * @param rootLayout The root layout contained within the instance.
     */
    protected PickupStoreBinding(
            @Nullable Object bindingComponent,
            @NotNull View root,
            int localFieldCount,
            @NotNull ConstraintLayout rootLayout) {
        // The binding component, the root and the field count go straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        // Only the root layout is stored here. The protected fields below are not set by this
        // class and are left to the abstract setters.
        this.rootLayout = rootLayout;
    }

    // endregion

    // region Abstract Member Functions

    /**
     * Sets the bookmark item's state.
     *
     * @param state The bookmark item's current state.
     */
    public abstract void setBookmarkState(@Nullable BookmarkViewState state);

    /**
     * Sets the store bookmark listener.
     *
     * @param callback The store bookmark listener.
     */
    public abstract void setStoreItemModel(@Nullable StoreBookmarkListener callback);

    /**
     * Sets the store to display.
     *
     * @param model The store to display.
     */
    public abstract void setStore(@Nullable MallStoreDTO model);

    /**
     * Sets the bookmarked flag.
     *
     * @param flag The bookmarked flag.
     */
    public abstract void setBookmarked(@Nullable Boolean flag);

    /**
     * Sets the popup listener.
     *
     * @param listener The popup listener.
     */
    public abstract void setPopupListener(@Nullable PickupItemsPopupStoresEpoxyController.StoreTileType listener);

    // endregion
}
