/*
 * Binds an image URL and an aspect ratio onto one ImageView inside a ConstraintLayout root.
 * setRatio and setImageUrl store the value in inherited fields (amount and label), set a dirty bit
 * and request a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only what they cover. The bits are 0x1 for the ratio, 0x2 for the URL and 0x4 for a full rebind,
 * which only invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;

public class ImageBinding3 extends ConstraintLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    @Nullable
    private static final SparseIntArray NO_VIEW_IDS = null;

    @NonNull
    private final ImageView imageView;
    private long dirtyFlags = -1L;

    public ImageBinding3(DataBindingComponent component, View view) {
        // mapBindings collects the two tagged views into an array: index 0 is the layout, index 1
        // the image.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, NO_INCLUDES, NO_VIEW_IDS));
    }

    private ImageBinding3(DataBindingComponent component, View view, Object[] params) {
        super(component, view, 0, (ConstraintLayout) params[0]);
        layout.setTag((Object)null);
        imageView = (ImageView) params[1];
        imageView.setTag((Object)null);

        setRootTag(view);
        // Leaves only the full-rebind bit set, so the first pass both loads the image and applies
        // the ratio.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean processed = true;
        // Variable ID 9 is matched as a literal while the URL uses BR.imageUrl. Both routes go
        // through the public setters, so the dirty bits are always set; other IDs return false.
        if (9 == variableId) {
            setRatio((Float) object);
        } else if (BR.imageUrl == variableId) {
            setImageUrl((String) object);
        } else {
            processed = false;
        }
        return processed;
    }

    public void setRatio(@Nullable Float ratio) {
        this.amount = ratio;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.label = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Float ratio = this.amount;
        String imageUrl = this.label;
        final long IMAGE_URL_MASK = 0x6L;
        final long RATIO_MASK = 0x5L;
        // Example: after setImageUrl alone the flags are 0x2. 0x2 & 0x6 is nonzero, so the image
        // loads, while 0x2 & 0x5 is zero, so the ratio is left alone.
        if ((dirtyFlags & IMAGE_URL_MASK) != 0) {
            ImageBindings.loadImage(imageView, imageUrl);
        }
        if ((dirtyFlags & RATIO_MASK) != 0) {
            ViewExt.setAspectRatioWidth(imageView, ratio);
        }
    }
}
