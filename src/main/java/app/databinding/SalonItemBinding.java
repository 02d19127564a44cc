/*
 * Binds a salon entry onto an ImageView inside a ConstraintLayout. A Float sets the image's
 * aspect-ratio width, the label string is handed to ImageBindings for loading, and taps go to the
 * press delegate. Setters record dirty bits (0x1 scale, 0x2 salon, 0x4 label, 0x8 press model,
 * 0x10 full invalidate) and then request a rebind. The salon and press delegate are read only in
 * onClick at tap time, so they never cause view work in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class SalonItemBinding extends SalonBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final ConstraintLayout container;
    private final ImageView image;
    // listeners
    private final View.OnClickListener clickListener;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public SalonItemBinding(final DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: index 0 is the root ConstraintLayout and index 1 is the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private SalonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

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
            // 0x10 falls inside all three masks (0x11, 0x10 and 0x14), so a full pass sets the
            // ratio, the listener and the image.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setScale(
                    (java.lang.Float) variable
            );
        } else if (BR.salon == variableId) {
            setSalon(
                    (SalonDTO.Salon) variable
            );
        } else if (70 == variableId) {
            setLabel(
                    (java.lang.String) variable
            );
        } else if (51 == variableId) {
            setPressModel(
                    (PressDelegate) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // setScale writes ratio and setLabel writes text, so these locals hold the latest values
        // from those setters.
        java.lang.Float scale = this.ratio;
        java.lang.String label = this.text;
        // Example: setScale(1.5f) sets 0x1. 0x1 & 0x11 = 0x1 reapplies the aspect ratio, while 0x1
        // & 0x14 = 0 avoids reloading the image.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewExt.setAspectRatioWidth(this.image, scale);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener is attached only on a full pass, because the same instance stays
            // valid for later rebinds.
            this.image.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs on a label change or a full pass; the label is passed along even when it is
            // null.
            ImageBindings.loadImageWithDpRadius(this.image, label, 2);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.miratia.kinarinoapp.view.press.PressDelegate pressModel = this.pressDelegate;
        boolean pressModelJavaLangObjectNull = false;
        jp.miratia.dto.magazine.SalonDTO.Salon salon = this.salon;

        // Without a press delegate a tap is ignored; otherwise the salon is passed even if it is
        // null.
        pressModelJavaLangObjectNull = (pressModel) != (null);
        if (pressModelJavaLangObjectNull) {
            pressModel.onSalonClick(salon);
        }
    }

    // setters
    public void setScale(java.lang.Float scale) {
        this.ratio = scale;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setPressModel(jp.miratia.kinarinoapp.view.press.PressDelegate pressModel) {
        this.pressDelegate = pressModel;
        synchronized (this) {
            // Neither 0x8 nor 0x2 matches any mask in executeBindings, so this setter and setSalon
            // lead to a rebind pass that updates no view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setLabel(java.lang.String label) {
        this.text = label;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setSalon(jp.miratia.dto.magazine.SalonDTO.Salon salon) {
        this.salon = salon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.salon);
        super.requestRebind();
    }
}
