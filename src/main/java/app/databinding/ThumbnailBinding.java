/*
 * Binds one image URL into a thumbnail ImageView inside a FrameLayout. setImageUrl stores the URL
 * in the inherited title field, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the bits under the lock and reloads the image when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;

public class ThumbnailBinding extends TitleBaseBinding {

    @Nullable

    private final ImageView thumbnail;
    private long mDirtyFlags = -1L;
    private final FrameLayout container;


    public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged views, the container and the thumbnail, with no included layouts and no views
        // reached by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (IncludedLayouts) null, (SparseIntArray) null));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        thumbnail = (ImageView) bindings[1];
        thumbnail.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2, so loadImage is called once before any URL is set,
        // with a null URL.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the imageUrl variable is accepted; other ids return false.
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = this.title;
        // Mask 3 covers both bits: 1 & 3 after setImageUrl and 2 & 3 after invalidateAll are both
        // nonzero, so either path reloads the image.
        long dirtyFlagsLocal = dirtyFlags & 3;
        if (dirtyFlagsLocal != 0) {
            ImageBindings.loadImage(this.thumbnail, imageUrl);
        }
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.title = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
}
