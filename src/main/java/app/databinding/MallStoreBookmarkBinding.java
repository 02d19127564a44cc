/*
 * Shows a mall store's logo, name and description with a bookmark control, and forwards two taps
 * to an ItemDetailView. Three setters store values in inherited fields and mark bits 0x1, 0x2 and
 * 0x4. executeBindings updates store text and images on 0x1 and the bookmark icon on 0x2, and
 * attaches click listeners and fixed text sizes only on the all bit 0x10. Two ClickHandler
 * instances call back into onClick with ids 1 and 2, and onClick reads the current fields at tap
 * time rather than values captured during binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.kinarinoapp.BR;

public class MallStoreBookmarkBinding extends StoreBookmarkBinding2 implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.RelativeLayout bookmarkLayout;
    @NonNull
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.LinearLayout bookmarkButton;
    @NonNull
    private final android.widget.ImageView logoImage;
    @NonNull
    private final android.widget.TextView captionView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public MallStoreBookmarkBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 bookmark layout, 2 icon and 3 name (both passed to the
        // superclass), 4 description, 5 bookmark button, 6 logo image, 7 caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MallStoreBookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.bookmarkLayout = (android.widget.RelativeLayout) bindings[1];
        this.bookmarkLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[4];
        this.descriptionView.setTag(null);
        this.bookmarkButton = (android.widget.LinearLayout) bindings[5];
        this.bookmarkButton.setTag(null);
        this.logoImage = (android.widget.ImageView) bindings[6];
        this.logoImage.setTag(null);
        this.captionView = (android.widget.TextView) bindings[7];
        this.captionView.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Sets only the all bit 0x10, which is the bit that attaches listeners and text sizes on
        // the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask below (0x11, 0x10 and 0x12), so a full pass
                // updates all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 176, 51 and 177 and BR.bookmarkViewState are matched; any other id returns false.
        if (176 == variableId) {
            setMallStore((jp.miratia.dto.store.MallStoreDTO) variable);
        }
        else if (BR.bookmarkViewState == variableId) {
            setBookmarkViewState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
        }
        else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variable);
        }
        else if (177 == variableId) {
            setContentStore((jp.miratia.dto.store.ContentStoreDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMallStore(@Nullable jp.miratia.dto.store.MallStoreDTO MallStore) {
        this.mallStore = MallStore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    public void setBookmarkViewState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkViewState) {
        this.bookmarkState = BookmarkViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.miratia.kinarinoapp.view.item.detail.ItemDetailView Listener) {
        // No block in executeBindings checks the listener bit 0x4; this value only matters when
        // onClick reads the field.
        this.detailState = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setContentStore(@Nullable jp.miratia.dto.store.ContentStoreDTO ContentStore) {
        this.contentStore = ContentStore;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.store.MallStoreDTO mallStore = this.mallStore;
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.bookmarkState;

        boolean mallStoreDisplayBookmark = false;
        java.lang.String mallStoreLogoImageUrl = null;
        java.lang.String mallStoreName = null;
        java.lang.String mallStoreDescription = null;
        // Mask 0x11 covers a mall store change or a full pass. With a null store the URL, name and
        // description stay null and displayBookmark stays false, which hides the bookmark button.
        if ((dirtyFlags & 0x11L) != 0) {

                if (mallStore != null) {
                    // read mallStore.logoImageUrl
                    mallStoreLogoImageUrl = mallStore.getLogoImageUrl();
                    // read mallStore.name
                    mallStoreName = mallStore.getName();
                    // read mallStore.description
                    mallStoreDescription = mallStore.getDescription();
                    // read mallStore.displayBookmark
                    mallStoreDisplayBookmark = mallStore.isDisplayBookmark();
                }
        }
        int bookmarkStateBookmarkIconRes = 0;
        // Mask 0x12 covers a bookmark state change or a full pass; a null state leaves the
        // resource id at 0.
        if ((dirtyFlags & 0x12L) != 0) {

                if (bookmarkState != null) {
                    // read bookmarkState.bookmarkIconRes
                    bookmarkStateBookmarkIconRes = bookmarkState.getBookmarkIconRes();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The logo URL goes to the icon view with a corner radius argument of 2.
            ImageBindings.loadImageWithDpRadius(this.icon, mallStoreLogoImageUrl, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, mallStoreDescription);
            ViewExt.setVisibleOrGone(this.bookmarkButton, mallStoreDisplayBookmark);
            TextViewBindingAdapter.setText(this.name, mallStoreName);
        }
        // Runs only on a full pass, because listeners and text sizes depend on no variable, so
        // later setter calls never redo this work. The sizes are 12 for the description, 14 for
        // the caption and 16 for the name.
        if ((dirtyFlags & 0x10L) != 0) {

            this.bookmarkLayout.setOnClickListener(mCallback1);
            TextViewExtensions.setScaledTextSize(this.descriptionView, 12f);
            this.bookmarkButton.setOnClickListener(mCallback2);
            TextViewExtensions.setScaledTextSize(this.captionView, 14f);
            TextViewExtensions.setScaledTextSize(this.name, 16f);
        }
        // Example: calling only setBookmarkViewState gives flags 0x2; only this block matches, so
        // just the logo image's resource changes.
        if ((dirtyFlags & 0x12L) != 0) {

            ImageViewExt.setImageResourceId(this.logoImage, bookmarkStateBookmarkIconRes);
        }
    }
    // callback impls
    @Override
    public final void onClick(int viewId, android.view.View callbackView) {
        // Fields are read fresh here, so a tap uses whatever store, listener and state were last
        // set, even before the next binding pass. A null listener makes the tap do nothing, and an
        // unknown id matches no case.
        switch(viewId) {
            case 1: {
                jp.miratia.dto.store.MallStoreDTO mallStore = this.mallStore;
                jp.miratia.kinarinoapp.view.item.detail.ItemDetailView detailState = this.detailState;
                jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.bookmarkState;

                if (detailState != null) {
                    detailState.hideStoreBookmark(mallStore, bookmarkState);
                }
                break;
            }
            case 2: {
                jp.miratia.dto.store.MallStoreDTO mallStore = this.mallStore;
                jp.miratia.kinarinoapp.view.item.detail.ItemDetailView detailState = this.detailState;
                jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.bookmarkState;

                if (detailState != null) {
                    detailState.showStoreBookmark(mallStore, bookmarkState);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mallStore
        flag 1 (0x2L): bookmarkState
        flag 2 (0x4L): detailState
        flag 4 (0x10L): all
    flag mapping end*/
}
