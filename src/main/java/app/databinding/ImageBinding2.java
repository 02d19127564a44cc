/*
 * Binds a frame and an image view from two string variables, one held in the inherited text field
 * and one in the local subtitle field. Each setter stores its value, ORs its dirty bit and
 * requests a rebind. executeBindings copies and clears the bits and updates only the views whose
 * mask matches. The full-rebind bit 0x4 is part of every mask.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits: 0x1 imageUrl, 0x2 image description, 0x4 full rebind. The description is stored in
 * the field subtitle, apart from the inherited text.
 */
public class ImageBinding2 extends app.databinding.TextBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone; mapBindings locates both views
        // through their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    // variables
    @Nullable
    private java.lang.String subtitle;
    private long pendingFlags = -1L;

    public ImageBinding2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root frame and index 1 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass touches both views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x4 is in both view masks, so earlier bits need not be kept.
                pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 12 and 70 route to the two setters; any other id returns false.
        if (12 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (70 == variableId) {
            setImageDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.text = ImageUrl;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setImageDescription(@Nullable java.lang.String ImageDescription) {
        this.subtitle = ImageDescription;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so that setters racing with this pass are not lost.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String imageUrl = this.text;
        java.lang.String imageDescription = this.subtitle;

        // 0x5 is bit 0x1 or the full rebind, so a call that sets only the description (0x2) skips
        // this update.
        if ((dirtyFlags & 0x5L) != 0) {
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundColorHex(this.frameLayout, imageUrl);
        }
        // 0x6 is bit 0x2 or the full rebind, so a call that sets only the URL (0x1) skips this
        // update.
        if ((dirtyFlags & 0x6L) != 0) {
            app.common2.ImageBindings.loadImage(this.imageView, imageDescription);
        }
    }
}
