package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import jp.miratia.dto.press.AdditionalInfo;

/**
 * Sub layout defining the press item layout when displayed on Salon surface.
 */
public class PressHeaderBinding6 extends SalonAdditionalInfoBinding {

    // region Static Variables

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // endregion

    // region Member Variables

    // The image instance within the view.
    @NotNull
    private final ImageView headerImage;
    // The root layout.
    @NotNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    // endregion

    // region Initializers

    /**
     * Primary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     */
    public PressHeaderBinding6(@NotNull DataBindingComponent bindingComponent, @NotNull View root) {
        // The count 2 is the number of views mapped, read back below as indexes 0 and 1.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Private secondary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     * @param bindings The data binding object containing the layout's views.
     */
    private PressHeaderBinding6(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set so the binding reports pending work at once; invalidateAll then narrows
        // the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        headerImage = (ImageView) bindings[1];
        headerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // endregion

    // region Overridden Member Functions

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full rebind and bit 1 a new info, so every update below uses mask 3.
            dirtyFlags = 2;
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
        // Only id 4 is handled, and the value must be a SalonPressSerializationAdditionalInfo or
        // the cast fails; any other id returns false.
        if (4 == variableId) {
            setInfo((AdditionalInfo.SalonPressSerializationAdditionalInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so an info change made during binding
            // is kept for the next pass.
            this.dirtyFlags = 0;
        }
        String headerImageUrl = null;
        // These defaults apply when info is null: the image gets a null URL and a ratio of 0.
        float aspectRatio = 0F;
        AdditionalInfo.SalonPressSerializationAdditionalInfo info = this.mSalonAdditionalInfo;
        if ((dirtyFlags & 3) != 0 && info != null) {
            headerImageUrl = info.getHeaderImageUrl();
            aspectRatio = info.getHeaderImageAspectRatio();
        }
        if ((dirtyFlags & 3) != 0) {
            // The URL and the aspect ratio come from the same info and are set in the same pass.
            ImageBindings.loadImage(this.headerImage, headerImageUrl);
            ViewExt.setAspectRatioWidth(this.headerImage, aspectRatio);
        }
    }

    // endregion

    // region SalonAdditionalInfoBindingImpl Member Functions

    /**
     * Sets the model driving the view.
     *
     * @param info The model the view instance uses to populate its content.
     */
    public void setInfo(@Nullable AdditionalInfo.SalonPressSerializationAdditionalInfo info) {
        this.mSalonAdditionalInfo = info;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // The same id 4 that setVariable accepts is reported as changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // endregion
}
