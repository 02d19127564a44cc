/*
 * Binds three views from a tagged data-binding layout and keeps a bit mask of which variables
 * changed, so each rebind pass applies only the updates whose bits are set. The label drives the
 * text of labelView, while the handler and track action are read only when secondFrame is clicked,
 * through the ClickHandler made in the constructor. Setters mark their bit, announce the property
 * change and request a rebind; executeBindings takes and clears the mask under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponTrackActionBinding extends CouponBaseBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout firstFrame;
    @NonNull
    private final FrameLayout secondFrame;
    @NonNull
    private final TextView labelView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Pending-change bits: 1 track action, 2 label, 4 handler, 8 full rebind from invalidateAll.
     * All reads and writes happen under this object's lock.
     */
    private long dirtyFlags = -1L;

    public CouponTrackActionBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // mapBindings collects three tagged views into the array the constructor below reads:
        // slots 0 and 1 the frames, slot 2 the label.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private CouponTrackActionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        this.firstFrame = (FrameLayout) bindings[0];
        this.firstFrame.setTag(null);
        this.secondFrame = (FrameLayout) bindings[1];
        this.secondFrame.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);

        // Id 1 is handed back as the id argument of onClick; there is only one listener, so
        // onClick does not check it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 51, 194 and 29 route to the handler, label and track action setters. A value of the
        // wrong type throws ClassCastException, and an unknown id returns false.
        switch (variableId) {
            case 51:
                setHandler((CouponView) variable);
                break;
            case 194:
            {
                setLabel((String) variable);
                break; }
            case 29: {
                setTrackAction((CatalystTrackActionDTO) variable);
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean isUpdate2;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // variables
        String label = this.text;
        // 0xa is 8 plus 2, so the label is refreshed on a full rebind or after setLabel. A mask of
        // only 1 or 4 changes no view.
        isUpdate2 = (dirtyFlags & 0xaL) != 0L;
        // listeners
        if ((dirtyFlags & 8L) != 0) {
            this.secondFrame.setOnClickListener(clickListener);
        }
        // executes
        if (isUpdate2) {
            TextViewBindingAdapter.setText(labelView, label);
        }
    }

    public void setTrackAction(CatalystTrackActionDTO trackAction) {
        this.trackAction = trackAction;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setHandler(CouponView handler) {
        this.coupon = handler;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setLabel(String label) {
        this.text = label;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int id, android.view.View view) {

        // Both values are read at click time, so setter calls take effect without a rebind. A null
        // track action is passed on as is, and nothing happens while the handler is null.
        CatalystTrackActionDTO trackAction = this.trackAction;
        CouponView handler = this.coupon;

        if (handler != null) {
            handler.onCatalystTrack(trackAction);
        }

    }
}
