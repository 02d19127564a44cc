/*
 * Binds one movie attachment image DTO to an image view by loading its URL and sizing the view by
 * its aspect ratio. setImage sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings runs
 * its single block whenever either bit is set, so a full invalidate reloads the image even if the
 * image did not change. Image loading and aspect sizing go through helper bindings. The class has
 * no click handling.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.ImageBindings;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.BR;

public class MovieImageBinding
        extends ImageAttachmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.ImageView imageView;

    /**
     * The constructor's invalidateAll replaces this all-bits value with 0x2 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MovieImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two views are mapped: index 0 is the container and index 1 is the image view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MovieImageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x2L;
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
            // Any other variable id returns false, and no field is changed.
            if (BR.image == variableId) {
                setImage((jp.miratia.dto.moviecontent.MovieContentDetailDTO.Process.Attachment.Image) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable jp.miratia.dto.moviecontent.MovieContentDetailDTO.Process.Attachment.Image image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float imageAspectRatio = 0f;
        java.lang.String imageUrl = null;
        jp.miratia.dto.moviecontent.MovieContentDetailDTO.Process.Attachment.Image image = this.image;

        // Mask 0x3 combines the image bit with the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null image leaves the URL null and the aspect ratio at 0f, and both are still
                // passed to the helpers below.
                if (image != null) {
                    // read image.aspectRatio
                    imageAspectRatio = image.getAspectRatio();
                    // read image.url
                    imageUrl = image.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.loadImage(this.imageView, imageUrl);
            // Runs after the load call on every pass, so the width follows the latest aspect
            // ratio.
            ViewExt.setAspectRatioWidth(this.imageView, imageAspectRatio);
        }
    }
}
