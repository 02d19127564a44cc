/*
 * Data binding for a store row: a thumbnail, title, name and description, plus a bookmark area
 * whose visibility and icon follow bound values. Each of the six setters stores a value, sets one
 * bit in dirtyFlags and requests a rebind. executeBindings takes and clears the bits and refreshes
 * only the views whose mask matches. Two click listeners route taps on the store area and on the
 * bookmark area through onClick to an OutfitListener, using values read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.store.ContentStoreDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.outfit.OutfitListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;

public class StoreItemBinding4 extends StoreDetailBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout containerLayout;
    private final LinearLayout bookmarkLayout;
    private final RelativeLayout storeLayout;
    private final TextView descriptionText;
    private final ImageView bookmarkIcon;
    private final TextView nameText;
    /**
     * Bits: 0x1 store, 0x2 track action, 0x4 bookmark state, 0x8 mall store, 0x10 listener, 0x20
     * favorite, 0x40 full refresh. Starting at -1 keeps hasPendingBindings true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener storeClickListener;
    private final View.OnClickListener bookmarkClickListener;

    public StoreItemBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings yields eight view slots. Slots 2 and 3 go to the superclass as thumbnail and
        // title, and the rest go to this class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StoreItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3]);

        this.thumbnailView.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        storeLayout = (RelativeLayout) bindings[1];
        this.storeLayout.setTag(null);
        descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        bookmarkLayout = (LinearLayout) bindings[5];
        this.bookmarkLayout.setTag(null);
        bookmarkIcon = (ImageView) bindings[6];
        this.bookmarkIcon.setTag(null);
        nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        storeClickListener = new ClickHandler(this, 1);
        bookmarkClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Runs whenever a listener is set, even if the mall store or bookmark state is null;
            // both are passed through as they are.
            case 2: { // ブックマーク
                MallStoreDTO mallStore = this.mMallStore;
                OutfitListener outfitListener = this.mOutfitListener;
                BookmarkViewState bookmarkViewState = this.mBookmarkViewState;
                if (outfitListener != null) {
                    outfitListener.onStoreBookmarked(mallStore, bookmarkViewState);
                }
                return;
            }
            case 1: {
                ContentStoreDTO.Store store = this.mStore;
                CatalystTrackActionDTO catalystTrackAction = this.mCatalystTrackAction;
                OutfitListener outfitListener = this.mOutfitListener;
                // Needs both a listener and a store, because the store's id is read; the track
                // action may be null. Any source id other than 1 or 2 does nothing.
                if (outfitListener != null && store != null) {
                    outfitListener.onOutfitTracked(store.getId(), catalystTrackAction);
                }
                return;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Mixes BR constants and literal ids, and each must equal the id its setter sends to
        // notifyPropertyChanged. An unknown id returns false without storing anything.
        if (BR.store == variableId) {
            setStore((ContentStoreDTO.Store) value);
        }
        else if (28 == variableId) {
            setCatalystTrackAction((CatalystTrackActionDTO) value);
        }
        else if (BR.bookmarkViewState == variableId) {
            setBookmarkViewState((BookmarkViewState) value);
        }
        else if (30 == variableId) {
            setMallStore((MallStoreDTO) value);
        }
        else if (51 == variableId) {
            setOutfitListener((OutfitListener) value);
        }
        else if (86 == variableId) {
            setFavorite((Boolean) value);
        }
        else {
            return false;
        }
        return true;
    }

    public void setBookmarkViewState(BookmarkViewState bookmarkViewState) {
        this.mBookmarkViewState = bookmarkViewState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }

    public void setCatalystTrackAction(CatalystTrackActionDTO catalystTrackAction) {
        this.mCatalystTrackAction = catalystTrackAction;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setMallStore(MallStoreDTO mallStore) {
        this.mMallStore = mallStore;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setOutfitListener(OutfitListener outfitListener) {
        this.mOutfitListener = outfitListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setFavorite(Boolean displayFlag) {
        this.mDisplayFlag = displayFlag;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setStore(ContentStoreDTO.Store store) {
        this.mStore = store;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bits that setters set during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ContentStoreDTO.Store store = this.mStore;
        BookmarkViewState bvs = this.mBookmarkViewState;
        Boolean displayFlag = this.mDisplayFlag;

        String url = null;
        String description = null;
        String title = null;
        int bookmarkIcon = 0;
        boolean isFavorite = false;

        // 65 is 0x41, the store bit or full refresh. With a null store, url, title and description
        // stay null and are still pushed to the views.
        if ((dirtyFlags & 65L) != 0) {
            if (store != null) {
                title = store.getName();
                description = store.getDescription();
                url = store.getImageUrl();
            }
        }

        // 68 is 0x44, the bookmark-state bit or full refresh. With no state, the icon resource
        // stays 0.
        if ((dirtyFlags & 68L) != 0) {
            if (bvs != null) {
                bookmarkIcon = bvs.getBookmarkIconRes();
            }
        }

        // 96 is 0x60, the favorite bit or full refresh, and safeUnbox turns a null flag into
        // false. For example, setFavorite(true) leaves only 0x20 set, so that pass changes only
        // the bookmark area's visibility.
        if ((dirtyFlags & 96L) != 0) {
            isFavorite = ViewDataBinding.safeUnbox(displayFlag);
        }

        if ((dirtyFlags & 65L) != 0) {
            // Loads the thumbnail from the store's image URL with a radius argument of 2.
            ImageBindings.loadImageWithDpRadius(this.thumbnailView, url, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }

        // 64 matches only a full refresh, which no setter triggers, so the listeners and text
        // sizes are set only after invalidateAll. The track-action, mall-store and listener bits
        // (0x2, 0x8, 0x10) match no mask at all and are used only in onClick.
        if ((dirtyFlags & 64L) != 0) {
            this.storeLayout.setOnClickListener(this.storeClickListener);
            TextViewExtensions.setTextSize(this.descriptionText, 12f);
            this.bookmarkLayout.setOnClickListener(this.bookmarkClickListener);
            TextViewExtensions.setTextSize(this.nameText, 14f);
            TextViewExtensions.setTextSize(this.titleView, 16f);
        }

        if ((dirtyFlags & 96) != 0) {
            ViewExt.setVisible(this.bookmarkLayout, isFavorite);
        }

        if ((dirtyFlags & 68) != 0) {
            ImageViewExt.setImageResourceId(this.bookmarkIcon, bookmarkIcon);
        }
    }

}
