/*
 * Binds a product image inside a ConstraintLayout: a label string is passed to
 * ImageBindings.loadImage as the image source, and a Float ratio sets the image's aspect-ratio
 * width. Both setters store into inherited fields, OR their bit into mDirtyFlags (0x1 label, 0x2
 * ratio) and request a rebind, while invalidateAll sets 0x4. executeBindings reloads the image
 * only when the label bit or the full bit is set, and reapplies the ratio only when the ratio bit
 * or the full bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.BR;

public class ProductTitleBinding extends ImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;

    private long mDirtyFlags = -1L;

    public ProductTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the container root at 0 and the image at 1, which the superclass receives as
        // its image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.image.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is in both the 0x5 and the 0x6 masks, so the first bind loads the image and
                // applies the ratio even while both are still null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 70 sets the label and BR.ratio sets the ratio; anything else returns false.
        if (70 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (BR.ratio == variableId) {
            setRatio((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        java.lang.Float ratio = this.ratio;

        // For example, after only setRatio the flags are 0x2, which fails 0x5 and passes 0x6, so
        // the image is not reloaded and only the width is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.image, label);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExt.setAspectRatioWidth(this.image, ratio);
        }
    }

    /**
     * The new value is not compared with the old one, so setting the same label again still
     * reloads the image on the next bind.
     */
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setRatio(@Nullable java.lang.Float Ratio) {
        this.ratio = Ratio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ratio);
        super.requestRebind();
    }

}
