/*
 * Binds a pickup mall item to a layout with a container, an image and two texts, and sends
 * container clicks to a favorite listener. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits and re-applies only the views
 * whose inputs changed. The item drives the image and both texts. The listener is read only when a
 * click arrives, so changing it re-applies no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;

public class PickupItemBinding2 extends MallItemBinding7 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;

    // views
    @NonNull
    private final FrameLayout pickupContainer;
    @NonNull
    private final ImageView pickupImageView;
    @NonNull
    private final TextView catchCopyText;
    @NonNull
    private final TextView storeNameText;
    // listeners
    @Nullable
    private final View.OnClickListener callback;

    // dirty flag
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public PickupItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 tagged views of the root into an array indexed 0 to 3, and
        // the private constructor casts them in that order. The 4 must track the layout's bound
        // view count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INCLUDES));
    }

    /**
     * Clears each view's tag after capturing it, then tags the root with this binding. The click
     * callback is built before invalidateAll so the first pass has a listener to attach.
     */
    private PickupItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pickupContainer = (FrameLayout) bindings[0];
        this.pickupContainer.setTag(null);
        this.pickupImageView = (ImageView) bindings[1];
        this.pickupImageView.setTag(null);
        this.catchCopyText = (TextView) bindings[2];
        this.catchCopyText.setTag(null);
        this.storeNameText = (TextView) bindings[3];
        this.storeNameText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so any bit set
        // but not yet consumed by a pass counts as pending.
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
            // Assigning instead of OR-ing is enough: 0x4 alone passes both the 0x5 test for the
            // item views and the 0x4 test for the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids of the generated BR class
        if (54 == variableId) {
            setItem((jp.miratia.dto.item.MallItemWithTrackActionDTO) variable);
        }
        else if (51 == variableId) {
            setViewModel((jp.miratia.kinarinoapp.view.pickupitems.MallItemFavoriteListener) variable);
        }
        else {
            // Any id this layout does not declare returns false and leaves all fields untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.miratia.kinarinoapp.view.pickupitems.MallItemFavoriteListener ViewModel) {
        // Bit 0x2 is outside every test in executeBindings, so the requested pass changes no view;
        // onClick reads this field fresh on each click.
        this.mListener = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setItem(@Nullable jp.miratia.dto.item.MallItemWithTrackActionDTO Item) {
        // Bit 0x1 falls inside the 0x5 mask, so the next pass re-reads content, both texts and the
        // image URL.
        this.mMallItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter running during this pass sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContentStoreName = null;
        java.lang.String catchCopyText0 = null;
        jp.miratia.dto.item.MallItemDTO itemContent = null;
        jp.miratia.dto.item.MallItemWithTrackActionDTO item = this.mMallItem;
        java.lang.String pickupImageViewPickupImageUrl = null;
        boolean pickupImageUrlEmpty = false;
        java.lang.String itemContentPickupImageUrl = null;
        java.lang.String pickupImageUrl = null;
        java.lang.String itemContentImageUrl = null;

        // Runs when the item changed (0x1) or on a full rebind (0x4). With only 0x2 from
        // setViewModel, every local stays null and no view is touched.
        if (((dirtyFlags & 0x5L) != 0)) {

                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }

                // A null item or null content leaves the store name, catch copy and both URLs
                // null, so the texts are cleared and loadImage receives null.
                if (itemContent != null) {
                    // read item.content.storeName
                    itemContentStoreName = itemContent.getStoreName();
                    // read item.content.catchCopy
                    catchCopyText0 = itemContent.getCatchCopy();
                    // read item.content.pickupImageUrl
                    itemContentPickupImageUrl = itemContent.getPickupImageUrl();
                }

            // read item.content.pickupImageUrl.isEmpty()
            pickupImageUrlEmpty = (itemContentPickupImageUrl != null) ? itemContentPickupImageUrl.isEmpty() : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(pickupImageUrlEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: a null pickupImageUrl gives pickupImageUrlEmpty false, so that null URL
                // is passed on and imageUrl is never read. Only the empty string switches to
                // imageUrl.
                if (!pickupImageUrlEmpty) {
                    // read item.content.pickupImageUrl
                    pickupImageUrl = itemContentPickupImageUrl;
                }
                if (pickupImageUrlEmpty) {
                    if (itemContent != null) {
                        // read item.content.imageUrl
                        itemContentImageUrl = itemContent.getImageUrl();
                    }
                }
                // an empty pickup image url falls back to item.content.imageUrl
                pickupImageViewPickupImageUrl = ((pickupImageUrlEmpty) ? (itemContentImageUrl) : (pickupImageUrl));
        }
        // The listener is attached only on a full rebind. The same ClickHandler instance serves
        // for the binding's life, so item or listener changes need no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.pickupContainer.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.common2.ImageBindings.loadImage(this.pickupImageView, pickupImageViewPickupImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.catchCopyText, catchCopyText0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameText, itemContentStoreName);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.miratia.kinarinoapp.view.pickupitems.MallItemFavoriteListener viewModel = this.mListener;
        // item
        jp.miratia.dto.item.MallItemWithTrackActionDTO item = this.mMallItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Only the listener must be non-null; the current item is passed as it is, even null. A
        // click while no listener is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onMallItemFavorited(item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): item.content.pickupImageUrl.isEmpty() is false
        flag 4 (0x10L): item.content.pickupImageUrl.isEmpty() is true
    flag mapping end*/
}
