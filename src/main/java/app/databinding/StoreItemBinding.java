/*
 * Binds a mall store record, its bookmark state and a store bookmark listener onto a row showing
 * the store logo, name, description, bookmark count and a bookmark icon. Each setter stores its
 * value in an inherited field, sets its own dirty bit and requests a rebind. executeBindings turns
 * the bookmark state into an icon, a tint and a count, and the store into an image and texts,
 * updating only the groups whose bits are set. Taps on the root layout and on the info layout both
 * go through onClick, which hands the current store and bookmark state to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ImageViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class StoreItemBinding extends MallStoreBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsById = null;

    @NonNull
    private final TextView nameText2;

    @NonNull
    private final LinearLayout infoLayout;

    @NonNull
    private final TextView countText;

    @NonNull
    private final ImageView bookmarkIcon;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final FrameLayout frameLayout;

    @Nullable
    private final View.OnClickListener infoClickListener;

    @Nullable
    private final View.OnClickListener bookmarkClickListener;
    /**
     * Bits: 0x1 bookmark state, 0x2 store, 0x4 handler, 0x8 full rebind. Higher bits are added
     * only to the local copy during a pass.
     */
    private long dirtyFlags = -1L;

    public StoreItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 frame, 1 root layout, 2 logo image and 3 name text (both handed to the
        // base class), 4 description text, 5 info layout, 6 count text, 7 bookmark icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsById));
    }

    private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become the base class fields imageView and nameText. Their tags are
        // cleared at the start and end of this constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3]);
        imageView.setTag(null);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[1];
        rootLayout.setTag(null);
        nameText2 = (TextView) bindings[4];
        nameText2.setTag(null);
        infoLayout = (LinearLayout) bindings[5];
        infoLayout.setTag(null);
        countText = (TextView) bindings[6];
        countText.setTag(null);
        bookmarkIcon = (ImageView) bindings[7];
        bookmarkIcon.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        infoClickListener = new ClickHandler(this, 1);
        bookmarkClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers every view group, since the masks 0x9, 0xa and 0x8 all include
            // it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean bookmarkStateNull;
        int iconState;
        int iconTint;
        String mallStoreDTODescription;
        String mallStoreDTOLogoImageUrl;
        String mallStoreDTOName;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookmarkViewState bookmarkState3 = mBookmarkViewState;
        MallStoreDTO store = this.mStore;
        // Runs on a new bookmark state or a full rebind. A null state counts as not bookmarked,
        // giving the ic_bookmark icon with a gray tint and a count of 0.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean bookmarkStateBookmarked;
            if (bookmarkState3 != null) {
                bookmarkStateBookmarked = bookmarkState3.isBookmarked();
            } else {
                bookmarkStateBookmarked = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= bookmarkStateBookmarked ? 0x280L : 0x140L;
            }
            bookmarkStateNull = bookmarkState3 == null;
            // Bit 0x10 on the local copy records that the state is non-null, which gates reading
            // the bookmarks count below.
            if ((dirtyFlags & 0x9L) != 0) {
                if (bookmarkStateNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // tint colour and icon for the bookmarked and not bookmarked states
            iconTint = bookmarkStateBookmarked ? R.color.blue : R.color.gray;
            iconState = bookmarkStateBookmarked ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark;
        } else {
            bookmarkStateNull = false;
            iconState = 0;
            iconTint = 0;
        }
        // Runs on a new store or a full rebind; a null store gives a null logo URL, name and
        // description.
        if ((dirtyFlags & 0xaL) != 0 && store != null) {
            mallStoreDTOName = store.getName();
            mallStoreDTODescription = store.getDescription();
            mallStoreDTOLogoImageUrl = store.getLogoImageUrl();
        } else {
            mallStoreDTOLogoImageUrl = null;
            mallStoreDTOName = null;
            mallStoreDTODescription = null;
        }
        int bookmarksCount = (dirtyFlags & 0x10L) != 0 && bookmarkState3 != null ? bookmarkState3.getBookmarksCount() : 0;
        // Example: a non-null state with 12 bookmarks gives a count of 12. A null state gives 0,
        // because bit 0x10 was never set and bookmarkStateNull is true.
        int countTextText = (dirtyFlags & 0x9L) != 0 ? (bookmarkStateNull ? 0 : bookmarksCount) : 0;
        if ((dirtyFlags & 0xaL) != 0) {
            ImageBindings.loadImageWithOption(imageView, mallStoreDTOLogoImageUrl, 2);
            TextViewBindingAdapter.setText(nameText2, mallStoreDTODescription);
            TextViewBindingAdapter.setText(nameText, mallStoreDTOName);

        }
        // The wrappers are fixed per binding: the root layout gets the one made with id 1 and the
        // info layout the one made with id 2.
        if ((dirtyFlags & 0x8L) != 0) {
            rootLayout.setOnClickListener(infoClickListener);
            infoLayout.setOnClickListener(bookmarkClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewExtensions.setCount(countText, countTextText);
            ImageViewExt.setImageRes(bookmarkIcon, iconState);
            ImageBindings.setTintColor(bookmarkIcon, iconTint);

        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 17, 55 and 51 are accepted. A handler change (0x4) has no branch in executeBindings,
        // because onClick reads the handler at tap time.
        if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        } else if (55 == variableId) {
            setStore((MallStoreDTO) variable);
        } else if (51 == variableId) {
            setHandler((StoreBookmarkListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBookmarkState(@Nullable BookmarkViewState BookmarkState) {
        this.mBookmarkViewState = BookmarkState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setStore(@Nullable MallStoreDTO Store) {
        this.mStore = Store;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setHandler(@Nullable StoreBookmarkListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // Id 1 reports a store click and id 2 a bookmark click. Each passes the current store and
        // bookmark state, either of which may be null, and a null handler drops the tap.
        if (clickId == 1) {
            MallStoreDTO store = this.mStore;

            StoreBookmarkListener handler = this.mHandler;
            BookmarkViewState bookmarkState = this.mBookmarkViewState;

            if (handler != null) {
                handler.onStoreClick(store, bookmarkState);
            }
        } else if (clickId == 2) {
            MallStoreDTO store = this.mStore;

            StoreBookmarkListener handler = this.mHandler;
            BookmarkViewState bookmarkState = this.mBookmarkViewState;

            if (handler != null) {
                handler.onBookmarkClick(store, bookmarkState);
            }
        }
    }


}
