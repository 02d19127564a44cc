package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Contains the Views used to define the pickup store popup layouts.
 */
public class PickupStoresPopupBinding extends PickupStoresBinding {

    // region Static Variables

    // Included layouts: the single store element layout.
    @NotNull
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // endregion

    // region Member Variables

    // The included single store element binding.
    @NotNull
    private final PickupStoreBinding storeLayout;
    // The root of the layout.
    @NotNull
    private final FrameLayout rootFrame;

    private long dirtyFlags;

    // endregion

    // region Static Initializers

    static {
        // There are two binding slots: index 0 for the root frame and index 1 for the included
        // store element.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include hangs under slot 0 (the root) and fills slot 1 with the binding for the
        // single store element layout.
        sIncludes.setIncludes(
                0,
                new String[]{"pickup_item_popup_store_single_element"},
                new int[]{1},
                new int[]{R.layout.pickup_item_popup_store_single_element}
        );
        sViewsWithIds = null;
    }

    // endregion

    // region Initializers

    /**
     * Primary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     */
    public PickupStoresPopupBinding(@NotNull DataBindingComponent bindingComponent, @NotNull View root) {
        // The count 2 matches the two slots declared in sIncludes.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Private secondary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     * @param bindings The data binding object containing the layout's views.
     */
    private PickupStoresPopupBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);

        this.dirtyFlags = -1L;
        // Slot 1 holds the included binding, not a view. Registering it as a contained binding
        // makes it a child of this binding.
        storeLayout = (PickupStoreBinding) bindings[1];
        setContainedBinding(storeLayout);
        // Only the root frame is a plain view here; its tag is cleared like the other bindings'
        // roots.
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // endregion

    // region Overridden Member Functions

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included binding also counts, so a rebind is reported even when this
        // binding's own flags are clear.
        if (storeLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 means full rebind; bits 1, 2, 4, 8 and 16 mark store, bookmarked, popup
            // listener, store bookmark listener and bookmark state.
            dirtyFlags = 32;
        }
        // The child is invalidated as well, so both layouts rebind everything.
        storeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the lifecycle owner of the data binding.
     *
     * @param lifecycleOwner The lifecycle owner managing the data binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout follows the same lifecycle owner.
        storeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Handled ids: 54 store, 77 bookmarked, 193 popup listener, 51 store bookmark listener, 17
        // bookmark state. Any other id returns false.
        if (54 == variableId) {
            setStore((MallStoreDTO) variable);
        }
        else if (77 == variableId) {
            setBookmarked((Boolean)variable);
        }
        else if (193 == variableId) {
            setPopupListener((PickupItemsPopupStoresEpoxyController.StoreTileType)variable);
        }
        else if (51 == variableId) {
            setStoreItemModel((StoreBookmarkListener)variable);
        }
        else if (17 == variableId) {
            setBookmarkState((BookmarkViewState)variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        {
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                // Flags are copied and cleared under the lock, so a setter that runs during
                // binding is kept for the next pass.
                this.dirtyFlags = 0;
            }

            MallStoreDTO database = this.mMallStore;

            Boolean bookmarked = this.mSelected;

            PickupItemsPopupStoresEpoxyController.StoreTileType lifecycleOwner = this.mStorelistener;

            StoreBookmarkListener viewState = this.mStoresListener;
            BookmarkViewState bookmarkState;

            bookmarkState = this.mBookmarkViewState;

            // Each mask is one value bit plus the full-rebind bit, e.g. 33 = 1 | 32. A value is
            // pushed to the child only when it changed or on a full rebind.
            if ((dirtyFlags & 33L) != 0) {
                this.storeLayout.setStore(database);
            }

            if ((dirtyFlags & 48L) != 0) {
                this.storeLayout.setBookmarkState(bookmarkState);
            }

            // 40 = 8 | 32, the store bookmark listener bit plus full rebind.
            long dirtyFlagMask = 40L;
            if ((dirtyFlags & dirtyFlagMask) != 0) {
                this.storeLayout.setStoreItemModel(viewState);
            }

            // 36 = 4 | 32, the popup listener bit plus full rebind.
            dirtyFlagMask = 36L;
            if ((dirtyFlags & dirtyFlagMask) != 0) {
                this.storeLayout.setPopupListener(lifecycleOwner);
            }

            // 34 = 2 | 32, the bookmarked bit plus full rebind.
            dirtyFlagMask = 34L;
            if ((dirtyFlags & dirtyFlagMask) != 0) {
                this.storeLayout.setBookmarked(bookmarked);
            }
        }

        // Runs on every pass, outside the flag checks, so the values pushed above and any changes
        // pending in the child are bound in the same pass.
        ViewDataBinding.executeBindingsOn(this.storeLayout);
    }

    // endregion

    // region PickupStoresBindingImpl Member Functions

    /**
     * Sets the bookmarked item state.
     *
     * @param callback The bookmark item state.
     */
    public void setBookmarkState(@Nullable BookmarkViewState callback) {
        this.mBookmarkViewState = callback;
        synchronized(this) {
            // Bit 16 is checked with mask 48 in executeBindings.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Sets the store bookmark listener passed on to the store layout.
     *
     * @param callback The store bookmark listener.
     */
    public void setStoreItemModel(@Nullable StoreBookmarkListener callback) {
        this.mStoresListener = callback;
        synchronized(this) {
            // Bit 8 is checked with mask 40 in executeBindings.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Set the store data to display in the view.
     *
     * @param database The model driving the store layout.
     */
    public void setStore(@Nullable MallStoreDTO database) {
        this.mMallStore = database;
        synchronized(this) {
            // Bit 1 is checked with mask 33 in executeBindings.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Sets the bookmarked flag passed on to the store layout.
     *
     * @param selected The bookmarked flag.
     */
    public void setBookmarked(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Bit 2 is checked with mask 34 in executeBindings.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * Sets the popup listener passed on to the store layout.
     *
     * @param callback The popup listener.
     */
    public void setPopupListener(@Nullable PickupItemsPopupStoresEpoxyController.StoreTileType callback) {
        this.mStorelistener = callback;
        synchronized(this) {
            // Bit 4 is checked with mask 36 in executeBindings.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    // endregion
}
