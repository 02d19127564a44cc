/*
 * Renders a ReadingsRichImageBehavior model into an image view, two visibility toggles and a
 * resource-backed icon. setModel records the model and marks it dirty. executeBindings reads the
 * model's URL, two flags and a resource id, unboxing null to false or 0, and applies all four
 * values together whenever the model bit or the all bit is set. The views come from a five-slot
 * array built by mapBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ImageViewExt;
import app.common2.ImageBindings;
import readings.behavior.ReadingsRichImageBehavior;

import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class BadgeBinding extends BaseModelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout badgeContainer;
    @NonNull
    private final android.widget.ImageView badgeIcon;
    @NonNull
    private final android.widget.ImageView countIcon;
    @NonNull
    private final android.widget.ImageView iconView;

    public BadgeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order from mapBindings: 0 root layout, 1 icon view, 2 badge icon, 3 badge
        // container, 4 count icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeContainer = (android.widget.FrameLayout) bindings[3];
        this.badgeContainer.setTag(null);
        this.badgeIcon = (android.widget.ImageView) bindings[2];
        this.badgeIcon.setTag(null);
        this.countIcon = (android.widget.ImageView) bindings[4];
        this.countIcon.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // Leaves only the all bit, so the first pass binds the still-null model: a null URL, both
        // toggles false and resource id 0.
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
        // Only id 148 is handled, and it routes to setModel; every other id returns false.
        if (148 == variableId) {
            setModel((ReadingsRichImageBehavior) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ReadingsRichImageBehavior Model) {
        this.model = Model;
        synchronized(this) {
            // The model bit is 0x1; executeBindings checks 0x3, which is the model bit or the all
            // bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadingsRichImageBehavior model = this.model;

        java.lang.Boolean modelShowCornerIcon = null;
        java.lang.Integer modelCornerIconRes = null;
        java.lang.Boolean modelShowMovieIcon = null;
        java.lang.String modelUrl = null;
        boolean showCornerIconValue = false;
        boolean showMovieIconValue = false;
        int cornerIconResValue = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every getter is skipped and the boxed values stay null.
                if (model != null) {
                    // read model.cornerIconRes
                    modelCornerIconRes = model.getCornerIconRes();
                    // read model.showCornerIcon
                    modelShowCornerIcon = model.getShowCornerIcon();
                    // read model.url
                    modelUrl = model.getUrl();
                    // read model.showMovieIcon
                    modelShowMovieIcon = model.getShowMovieIcon();
                }

                // safeUnbox turns null into 0 or false, so a missing resource id reaches
                // setImageResourceId as 0 and missing flags arrive as false.
                cornerIconResValue = ViewDataBinding.safeUnbox(modelCornerIconRes);
                showCornerIconValue = ViewDataBinding.safeUnbox(modelShowCornerIcon);
                showMovieIconValue = ViewDataBinding.safeUnbox(modelShowMovieIcon);
        }
        // The four view updates always run together, because with one variable any change
        // re-applies all of them. Example: a model with showMovieIcon true and showCornerIcon null
        // passes true for the badge icon and false for the badge container.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.loadImage(this.iconView, modelUrl);
            ViewExtensionKt.setVisibleOrInvisible(this.badgeIcon, showMovieIconValue);
            ViewExtensionKt.setVisibleOrInvisible(this.badgeContainer, showCornerIconValue);
            ImageViewExt.setImageResourceId(this.countIcon, cornerIconResValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): all
    flag mapping end*/
}
