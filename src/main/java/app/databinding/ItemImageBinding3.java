/*
 * Binds an item image view state and an action listener to a layout made of a container and one
 * image view. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and applies only the work they
 * mark. Bit 0x1 is the image state, 0x2 is the listener and 0x4 is a full invalidate. No view
 * update depends on 0x2, because onClick reads the listener when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import action.ActionHandler;
import jp.miratia.kinarinoapp.R;

public class ItemImageBinding3
        extends ItemImageBinding2
        implements ClickHandler.Listener {
    private static final IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    
    private final android.widget.ImageView imageView;
    
    private final android.view.View.OnClickListener click; 

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemImageBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects two views: bindings[0] is the container and bindings[1] is the image view.
        // There are no included layouts and no id-only views to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which ignores it because this layout has only one
        // click source.
        click = new ClickHandler(this, 1);
        // Schedules the first pass so that the click listener is attached and the image is loaded.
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
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Copies the field into a local so the value checked for null is the same one that is
        // called.
        ActionHandler imageListener = this.imageListener;

        if (imageListener != null) {
            imageListener.onAction();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for any id other than these two, which tells the caller that the
            // variable does not belong to this layout.
            if (72 == variableId) {
                setItemImage((jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState) variable);
        }
        else if (51 == variableId) {
                setImageListener((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageListener(@Nullable ActionHandler ImageListener) {
        this.imageListener = ImageListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setItemImage(@Nullable jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState ItemImage) {
        this.itemImage = ItemImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageViewStateImageUrl = null;
        jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState itemImage = this.itemImage;
        float imageViewStateWidth = 0f;
        float imageViewStateHeight = 0f;
        float floatValue = 0f;

        // Mask 0x5 runs this part when the image state changed or on a full invalidate. A null
        // state leaves the URL null and both sizes at 0.
        if ((dirtyFlags & 0x5L) != 0) {


                if (itemImage != null) {
                    // read itemImage.imageUrl
                    imageViewStateImageUrl = itemImage.getImageUrl();
                    // read itemImage.width
                    imageViewStateWidth = itemImage.getWidth();
                    // read itemImage.height
                    imageViewStateHeight = itemImage.getHeight();
                }
        }
        // Only the invalidate bit attaches the listener, so the listener is set once rather than
        // on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // floatValue is never reassigned, so it always passes 0f. A null URL still goes to the
            // loader together with the placeholder drawable.
            ImageBindings.loadImageWithBackground(this.imageView, imageViewStateImageUrl, floatValue, R.drawable.bg_mypage_image_placefolder, android.R.color.transparent);
            ViewExt.applyAspectRatioConstraint(this.imageView, imageViewStateWidth, imageViewStateHeight, ((int)0x15eL), true);
        }
    }
}
