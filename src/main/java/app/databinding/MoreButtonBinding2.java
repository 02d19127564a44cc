/*
 * Binds a "more" button. A SerializationMoreButtonDTO supplies the title text, and a click on the
 * layout hands the DTO's serialization id and catalyst data to the PressListener. Setters store a
 * value and mark a dirty bit. executeBindings reads the title only when the DTO bit or the
 * full-rebind bit is pending, and sets the click listener and text size only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.view.press.PressListener;

public class MoreButtonBinding2 extends MoreButtonBinding implements ClickHandler.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    

    /**
     * Bit 0x1 marks a DTO change, 0x2 a handler change and 0x4 a full rebind; -1 keeps bindings
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final RelativeLayout buttonLayout;
    
    @NonNull
    private final TextView titleView;
    
    @Nullable
    private final View.OnClickListener buttonLayoutAndroidViewViewOnClickListener;

    public MoreButtonBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the button layout at index 0 and the title view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MoreButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonLayout = (RelativeLayout) bindings[0];
        this.buttonLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.buttonLayoutAndroidViewViewOnClickListener = new ClickHandler(this, 1);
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
            mDirtyFlags = 0x4L;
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
        // Only these two ids are accepted; any other id returns false and stores nothing.
        if (108 == variableId) {
            setDto((SerializationMoreButtonDTO) variable);
        } else if (51 == variableId) {
            setHandler((PressListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setHandler(@Nullable PressListener handler) {
        // Bit 0x2 is not tested in executeBindings(); the handler is read only at click time.
        this.listener = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    
    public void setDto(@Nullable SerializationMoreButtonDTO dto) {
        this.moreButton = dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.core.SerializationMoreButtonDTO dto = this.moreButton;
        java.lang.String dtoTitle = null;

        // Mask 0x5 is the DTO bit plus the full-rebind bit. After setDto alone (0x1) the title is
        // rebound; after setHandler alone (0x2) it is not.
        if ((dirtyFlags & 0x5L) != 0) {

                if (dto != null) {
                    // read dto.Title
                    dtoTitle = dto.getTitle();
                }
        }
        // The size 14f goes through setScaledTextSize only on a full rebind; later DTO changes do
        // not reapply it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonLayout.setOnClickListener(buttonLayoutAndroidViewViewOnClickListener);
            TextViewExtensions.setScaledTextSize(this.titleView, 14f);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null DTO leaves dtoTitle null, and that null is still written to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dtoTitle);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SerializationMoreButtonDTO dto = this.moreButton;
        PressListener handler = this.listener;

        // The click does nothing until both the handler and the DTO are set. Both are read at
        // click time, so later setter calls take effect without a rebind.
        if (handler != null && dto != null) {
            java.lang.Integer dtoSerializationId = dto.getSerializationId();
            CatalystTrackActionDTO dtoCatalyst = dto.getCatalyst();
            handler.onPressClick(dtoSerializationId, dtoCatalyst);
        }
    }
}
