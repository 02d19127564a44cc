/*
 * Data binding for a frame holding one image view whose picture is loaded from a URL string.
 * setImageUrl records the URL and marks a dirty bit. The next executeBindings pass reads and
 * clears the bits under the lock, then hands the image view and URL to ImageBindings.loadImage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;

public class ImageFrameBinding extends SmallImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.FrameLayout mFrame;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ImageFrameBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two tagged views, frame and image, into a two-slot array in
        // layout order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
/*
main = [
0: mFrame => android.widget.FrameLayout,
1: image => android.widget.ImageView
]
*/
    ) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.image.setTag(null);
        this.mFrame = (android.widget.FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// this.mDirtyFlags = [
// text: 1
// initial binding: 2
// ]
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting value of -1 with only the initial-binding bit, so
            // hasPendingBindings stays true until the first pass runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
            boolean variableSet = true;
            if (BR.imageUrl == localFieldId) {
                    setImageUrl((String) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = this.mText;

        // Mask 3 covers both the URL bit and the initial bit, so loadImage runs on the first pass
        // even before any URL is set, with imageUrl then null.
        if ((dirty & 3L) != 0) {
            ImageBindings.loadImage(this.image, imageUrl);
        }
    }

    /**
     * Marks bit 1 under the same lock that executeBindings uses, so a running pass either takes
     * this change or leaves it for the next pass.
     */
    public void setImageUrl(String url) {
        this.mText = url;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
}
