/*
 * Binds a salon colour item from two values. A string set through setTitle is stored as colorName
 * and is used as the hex background colour of the root frame. A ColorType chooses the divider's
 * background: white when it is Dark and black for any other value, including null. The setters set
 * dirty bits under synchronized(this), and executeBindings updates only the views whose masks
 * match.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class SalonColorBinding2 extends SalonColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; both are found through their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final android.view.View divider;

    public SalonColorBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 2 slots: the root frame and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SalonColorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks 0x5 and 0x6, so one full invalidation updates
                // both views.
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
        // The title is matched by the literal id 12 and the colour type by the BR.colorType
        // constant; any other id returns false.
        if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.colorType == variableId) {
            setColorType((jp.miratia.dto.magazine.SalonDTO.ColorType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // Stored as colorName; bit 0x1 is caught by mask 0x5, which recolours the root frame.
        this.colorName = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setColorType(@Nullable jp.miratia.dto.magazine.SalonDTO.ColorType ColorType) {
        this.colorType = ColorType;
        synchronized(this) {
            // Bit 0x2 is caught by mask 0x6, which resets the divider background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colorType);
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
        java.lang.String title = this.colorName;
        jp.miratia.dto.magazine.SalonDTO.ColorType colorType = this.colorType;
        boolean colorTypeClass = false;
        int dividerBackgroundDrawableRes = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // Enum identity comparison; a null colorType is not Dark, so it takes the black
            // branch.
            colorTypeClass = (colorType) == (jp.miratia.dto.magazine.SalonDTO.ColorType.Dark);
            if((dirtyFlags & 0x6L) != 0) {
                if(colorTypeClass) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: Dark gives R.color.white; Light, any other value or null gives
            // R.color.black.
            if (colorTypeClass) {
                dividerBackgroundDrawableRes = R.color.white;
            }
            else {
                dividerBackgroundDrawableRes = R.color.black;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after only setTitle, dirtyFlags is 0x1; 0x1 & 0x5 is non-zero, so the frame
            // is recoloured, while 0x1 & 0x6 is zero, so the divider keeps its background.
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundColorHex(this.frameRoot, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the colour resource id chosen above; it is 0 only if mask 0x6 did not match,
            // and in that case this call is skipped.
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundDrawableRes(this.divider, dividerBackgroundDrawableRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): colorType
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): colorType is not Dark
        flag 4 (0x10L): colorType is Dark
    flag mapping end*/
}
