/*
 * Binds a card with an image to a list item: the item drives the image URL, while the handler and
 * bookmark view state are read only when the card is clicked. Setters mark a bit in dirtyFlags,
 * announce the property and request a rebind; executeBindings swaps the mask for zero under the
 * lock and does the work the set bits call for. The ClickHandler made in the constructor routes
 * card clicks to onClick, which forwards the item and view state to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;

import app.callback.ClickHandler;

import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class MagazineItemBinding extends MagazineItemBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView imageView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Pending-change bits: 1 item, 2 handler, 4 view state, 8 full rebind from invalidateAll. The
     * initial -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public MagazineItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Two tagged views are expected: slot 0 the card, slot 1 the image.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private MagazineItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);

        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 51, 54 and 17 go to the handler, item and view state setters. Other ids return
        // false, and a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 51:
                setHandler((MagazineListener) variable);
                break;
            case 54:
                setItem((MagazineListItemDTO) variable);
                break;
            case 17:
                setViewState((BookmarkViewState) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean isUpdate0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // variables
        MagazineListItemDTO item = this.magazineItem;
        // 0x9 is bits 8 and 1, so the image reloads on a full rebind or a new item; setHandler (2)
        // or setViewState (4) alone leaves the image untouched.
        isUpdate0 = (dirtyFlags & 0x9L) != 0L;
        // listeners
        if ((dirtyFlags & 8L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        // executes
        String imageViewValue = null;
        // With a null item the URL stays null, and loadImage is still called, with null.
        if (isUpdate0 && item != null) {
            imageViewValue = item.getPickupImageUrl();
        }
        if (isUpdate0) {
            ImageBindings.loadImage(imageView, imageViewValue);
        }
    }

    public void setViewState(BookmarkViewState viewState) {
        this.bookmarkState = viewState;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setHandler(MagazineListener handler) {
        this.listViewModel = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setItem(MagazineListItemDTO item) {
        this.magazineItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int id, android.view.View view) {

        // Values are read at click time, so handler or state changes apply without waiting for a
        // rebind; no call is made while the handler is null.
        MagazineListItemDTO item = this.magazineItem;
        MagazineListener handler = this.listViewModel;
        BookmarkViewState viewState = this.bookmarkState;

        if (handler != null) {
            handler.onItemBookmarkToggled(item, viewState);
        }
    }
}
