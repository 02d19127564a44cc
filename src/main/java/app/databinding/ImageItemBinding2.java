package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.ImageBindings;
import app.viewstate.item.ItemImagesFooterElementViewState;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.item.images.ItemImagesListener;

/**
 * Contains Views used to define the horizontal image list footer element layouts.
 */
public class ImageItemBinding2 extends ItemImagesBinding implements ClickHandler.Listener {

    // region Static Variables

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // endregion

    // region Member Variables

    // The left image view within the layout. Displays an image.
    @NotNull
    private final ImageView leftImage;
    // The layout's root item.
    @NotNull
    private final RelativeLayout rootLayout;
    // The right image view within the layout.
    @NotNull
    private final ImageView rightImage;
    // The click listener used to manage the item's click events.
    @NotNull
    private final View.OnClickListener clickHandler;

    private long dirtyFlags;

    // endregion

    // region Initializers

    public ImageItemBinding2(@NotNull DataBindingComponent bindingComponent, @NotNull View root) {
        // The count 3 is the number of views mapped into the bindings array, read back below as
        // indexes 0 to 2.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set so the binding reports pending work at once; invalidateAll then narrows
        // the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        leftImage = (ImageView) bindings[1];
        leftImage.setTag(null);
        rightImage = (ImageView) bindings[2];
        rightImage.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists when the first bind attaches it. The
        // 1 is the id handed back to onClick.
        clickHandler = new ClickHandler(this, 1);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means full rebind, bit 1 a new item, bit 2 a new callback. Overwriting drops
            // the other bits, which is harmless because bit 4 alone triggers every update.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each field is read once into a local so the null check and the call use the same
        // references.
        ItemImagesFooterElementViewState item = this.viewState;
        ItemImagesListener listener = this.listener;
        // A click with no item or no listener set is ignored.
        if (listener != null && item != null) {
            listener.onImageSelected(item.getIndex());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Only ids 205 (item) and 51 (callback) are handled; any other id returns false.
        if (205 == variableId) {
            variableSet = true;
            setItemModel((ItemImagesFooterElementViewState) variable);
        } else if (51 == variableId) {
            variableSet = true;
            setCallback((ItemImagesListener) variable);
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemVisibleFrame = false;
        ItemImagesFooterElementViewState item = this.viewState;
        String itemThumbnailUrl = null;
        // Mask 5 is item changed (1) or full rebind (4). With a null item the image gets a null
        // URL and the frame flag stays false.
        if ((dirtyFlags & 5) != 0 && item != null) {
            itemVisibleFrame = item.isVisibleFrame();
            itemThumbnailUrl = item.getThumbnailUrl();
        }
        if ((dirtyFlags & 5) != 0) {
            ImageBindings.loadImage(this.leftImage, itemThumbnailUrl);
            // A callback change (bit 2) alone updates no view, because onClick reads the listener
            // only at click time.
            ViewExtensionKt.setVisibleOrInvisible(this.rightImage, itemVisibleFrame);
        }
        if ((dirtyFlags & 4) != 0) {
            // The click listener is attached only on a full rebind and is never swapped
            // afterwards.
            this.leftImage.setOnClickListener(this.clickHandler);
        }
    }

    // endregion

    // region ImageBindingImpl Member Functions

    /**
     * Sets the callback class that handles events from the item.
     *
     * @param callback The callback class that handles events from the item.
     */
    public void setCallback(@Nullable ItemImagesListener callback) {
        this.listener = callback;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Sets the model driving the item in the list.
     *
     * @param model The model driving the item in the list.
     */
    public void setItemModel(@Nullable ItemImagesFooterElementViewState model) {
        this.viewState = model;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    // endregion
}
