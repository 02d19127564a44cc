/*
 * Binds an image card from a ratio and a string named imageUrl. The setters store each value, set
 * a dirty bit and request a rebind. executeBindings passes the string to two hex-colour helpers:
 * one tints the image and one colours the top divider's background. It passes the ratio as the
 * weight of two guidelines. The dirty bits are shared between the setters and executeBindings
 * under synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public class ImageCardBinding2 extends ImageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // item_card and item_padding_bottom carry no binding expressions, so they are found by id
        // and placed in slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_card, 5);
        sViewsWithIds.put(R.id.item_padding_bottom, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ImageCardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 7 slots: slot 0 is the root layout, slots 1 to 4 are tagged views, and slots 5
        // and 6 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImageCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order; a mismatch would
        // store views in the wrong fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Only the tagged views and the root have their tags cleared; the id-mapped card and
        // bottom padding view are untouched.
        this.imageView.setTag(null);
        this.guideline.setTag(null);
        this.topDivider.setTag(null);
        this.bottomGuideline.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks 0x5 and 0x6, so one full invalidation refreshes
                // the colours and the weights.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 129 routes to the ratio and 36 to the string; any other id returns false.
        if (129 == variableId) {
            setRatio((java.lang.Float) variable);
        }
        else if (36 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, the colour step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setRatio(@Nullable java.lang.Float Ratio) {
        this.ratio = Ratio;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, the guideline step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float ratio = this.ratio;
        java.lang.String imageUrl = this.imageUrl;
        float ratioFloat = 0f;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null ratio to 0f, so both guidelines then get weight 0.
            ratioFloat = androidx.databinding.ViewDataBinding.safeUnbox(ratio);
        }
        // Example: after only setImageUrl, dirtyFlags is 0x2; 0x2 & 0x6 is non-zero, so both
        // colours update, while 0x2 & 0x5 is zero, so the weights are not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            app.common2.ImageBindings.setTintColorFromHex(this.imageView, imageUrl);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundColorHex(this.topDivider, imageUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both guidelines receive the same ratio value.
            app.common2.ViewWeightAdapter.setWeight(this.guideline, ratioFloat);
            app.common2.ViewWeightAdapter.setWeight(this.bottomGuideline, ratioFloat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ratio
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
