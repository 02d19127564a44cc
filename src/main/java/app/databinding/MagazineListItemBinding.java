/*
 * Shows a magazine item's image in a card and sends card clicks to a listener, together with the
 * item, its bookmark state and a tracking action. Five setters, each reachable through
 * setVariable, store a value, set their own dirty bit and request a rebind. executeBindings acts
 * only on the image bit 0x2 and the invalidateAll bit 0x20. The item, tracking action, listener
 * and bookmark state are not bound to views; onClick reads them when the card is tapped.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.miratia.kinarinoapp.BR;

public class MagazineListItemBinding extends MagazineListItemBindingBase implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is the item, 0x2 the image, 0x4 the tracking action, 0x8 the listener and 0x10 the
     * bookmark state; 0x20 is set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MagazineListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MagazineListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings filled two slots, with the card at 0 and the image view at 1. Their tags are
        // cleared after lookup.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // The listener is created once with this binding and id 1, and it is attached to the card
        // on the first executeBindings pass.
        this.clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // All four values are read at click time, so a setter called after binding still affects
        // the next click without a rebind.
        jp.miratia.dto.magazine.MagazineListItemDTO magazineListItem = this.magazineItem;
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO trackAction = this.trackAction;
        jp.miratia.kinarinoapp.view.today.TodayCallbacks listViewModel = this.listViewModel;
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.bookmarkState;
        // listViewModel != null
        boolean listViewModelJavaLangObjectNull = false;

        listViewModelJavaLangObjectNull = (listViewModel) != (null);
        // Only the listener is null-checked. The item, bookmark state and tracking action reach
        // onMagazineClick even when they are null.
        if (listViewModelJavaLangObjectNull) {
            listViewModel.onMagazineClick(magazineListItem, bookmarkState, trackAction);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for any id it does not know and leaves the variable unset.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setMagazineListItem((jp.miratia.dto.magazine.MagazineListItemDTO) variable);
        }
        else if (BR.image == variableId) {
            setImage((jp.miratia.dto.core.ImageDTO) variable);
        }
        else if (28 == variableId) {
            setCatalystTrackAction((jp.miratia.dto.core.catalyst.CatalystTrackActionDTO) variable);
        }
        else if (51 == variableId) {
            setTodayListener((jp.miratia.kinarinoapp.view.today.TodayCallbacks) variable);
        }
        else if (BR.bookmarkViewState == variableId) {
            setBookmarkViewState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A setter that runs during binding
        // therefore marks a fresh pass instead of losing its change.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String stringImd = null;
        float aspectRatioImd = 0f;
        jp.miratia.dto.core.ImageDTO imageData = this.imageData;

        // Example: setImage sets 0x2, and 0x2 & 0x22 is nonzero, so the URL and aspect ratio are
        // read. A null image leaves them as null and 0f.
        if ((dirtyFlags & 0x22L) != 0) {
            if(imageData != null) {
                aspectRatioImd = imageData.getAspectRatio();
                stringImd = imageData.getUrl();
            }
        }
        // Only bit 0x20 attaches the listener, so this happens once after invalidateAll and not on
        // each image change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            app.common2.ImageBindings.loadImage(this.imageView, stringImd);
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.imageView, aspectRatioImd);
        }
    }

    public void setBookmarkViewState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState) {
        this.bookmarkState = bookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }
    public void setCatalystTrackAction(@Nullable jp.miratia.dto.core.catalyst.CatalystTrackActionDTO trackAction) {
        this.trackAction = trackAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setTodayListener(@Nullable jp.miratia.kinarinoapp.view.today.TodayCallbacks listViewModel) {
        this.listViewModel = listViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setMagazineListItem(@Nullable jp.miratia.dto.magazine.MagazineListItemDTO magazineListItem) {
        // The value is stored in magazineItem, which onClick reads. No branch of executeBindings
        // tests bit 0x1, so the rebind changes no view.
        this.magazineItem = magazineListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setImage(@Nullable jp.miratia.dto.core.ImageDTO imageData) {
        this.imageData = imageData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

}
