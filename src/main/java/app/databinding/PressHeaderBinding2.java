/*
 * Shows or hides a press header and loads its main image. The header store exposes LiveData of
 * selection info, which executeBindings registers as observed slot 0. Each new value then sets bit
 * 0x1 through onFieldChange and leads to a pass that reloads the image URL and aspect ratio. The
 * enabled flag drives only visibility, so the image path and the visibility path use separate
 * masks and update independently.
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
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore;

public class PressHeaderBinding2 extends PressHeaderBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a LiveData value change, 0x2 a store change, 0x4 an enabled-flag change and
     * 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;
    

    @NonNull
    private final ImageView headerImage;

    @NonNull
    private final ConstraintLayout headerLayout;

    public PressHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PressHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved here; it is the slot 0 that the LiveData registration
        // below uses.
        super(bindingComponent, root, 1);
        // The layout comes from index 0 and the image from index 1, which is the reverse of the
        // field declaration order.
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerImage = (ImageView) bindings[1];
        this.headerImage.setTag(null);
        setRootTag(root);

        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        // Only BR._all updates set the bit and return true; any other field id returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (138 == variableId) {
            setHeaderStore((PressHeaderStore) variable);
        } else if (80 == variableId) {
            setEnabledFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setHeaderStore(@Nullable PressHeaderStore store) {
        this.headerStore = store;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    
    @Override
    public void setEnabledFlag(@Nullable Boolean enabled) {
        this.enabledFlag = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PressHeaderStore headerStore = this.headerStore;
        java.lang.Boolean enabled = this.enabledFlag;
        androidx.lifecycle.LiveData selectionInfo = null;
        java.lang.String dtoURL = null;
        ImageDTO selectionMainImage = null;
        AdditionalInfo.PressSelectionAdditionalInfo selectionInfoGetValue = null;
        float dtoAspectRatio = 0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;

        // Mask 0xb covers bits 0x1, 0x2 and 0x8, so a LiveData update, a new store or a full
        // rebind reloads the image, while setEnabledFlag alone (0x4) does not.
        if ((dirtyFlags & 0xbL) != 0) {
            // read headerStore.selectionInfo
            selectionInfo = (headerStore != null) ? headerStore.getSelectionInfo() : null;

            // Registration runs even when the LiveData is null, which replaces whatever slot 0
            // observed before, so a replaced store's old LiveData is no longer observed.
            update_0_androidx_lifecycle_LiveData(selectionInfo);

                // Each step tolerates null: a missing store, value or image leaves the URL null
                // and the ratio 0f, and those defaults still reach the image setters below.
                if (selectionInfo != null) {
                    // read selectionInfo.getValue()
                    selectionInfoGetValue = (AdditionalInfo.PressSelectionAdditionalInfo) selectionInfo.getValue();
                }

                if (selectionInfoGetValue != null) {
                    // read selectionInfo.getValue().SelectionMainImage
                    selectionMainImage = selectionInfoGetValue.getSelectionMainImage();
                }

                if (selectionMainImage != null) {
                    // read selectionInfo.getValue().SelectionMainImage.Url
                    dtoURL = selectionMainImage.getUrl();
                    // read selectionInfo.getValue().SelectionMainImage.aspectRatio
                    dtoAspectRatio = selectionMainImage.getAspectRatio();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read ViewDataBinding.safeUnbox(enabled)
                androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
        }
        // visibility bindings
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExt.setVisibleOrGone(this.headerLayout, androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageBindings.loadImage(this.headerImage, dtoURL);
            ViewExt.setAspectRatioWidth(this.headerImage, dtoAspectRatio);
        }
    }

    /**
     * Slot 0 is the same id onFieldChange switches on, which routes LiveData updates to
     * onLiveDataChanged.
     */
    private void update_0_androidx_lifecycle_LiveData(androidx.lifecycle.LiveData selectionInfo) {
        updateLiveDataRegistration(0, selectionInfo);
    }
}
