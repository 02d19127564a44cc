/*
 * Binds a caption view state to a row of two text views. The title view is given a false
 * visibility flag, and the value view shows the caption in bold. setItem stores the state in the
 * inherited viewState field, sets bit 0x1 and requests a rebind; 0x2 is the full rebind.
 * executeBindings copies and clears the bits. It applies the static styling only on a full rebind,
 * and sets the caption text when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.content.SectionBodyCaptionViewState;

public class TextBinding4 extends app.databinding.ModelBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView valueView;
    // variables
    private long pendingFlags = -1L;

    public TextBinding4(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, found by tag: the root, the title view and the value view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        // Full rebind first, so the styling applies on the initial pass.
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
                // 0x2 is in both masks, so on its own it redoes everything.
                pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 205 is the only variable accepted.
        if (205 == variableId) {
            setItem((SectionBodyCaptionViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SectionBodyCaptionViewState Item) {
        this.viewState = Item;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and reset together under the lock, so a setItem during binding queues
        // another pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // localize variables for thread safety
        SectionBodyCaptionViewState item = viewState;
        // remaining variables
        java.lang.String itemCaption = null;

        // A null item leaves the caption null, which clears the value text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.caption
                itemCaption = item.getCaption();
            }
        }
        // The styling does not depend on the item, so it is skipped when only setItem changed.
        if ((dirtyFlags & 0x2L) != 0) {
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setVisibleOrInvisible(this.titleView, false);
            app.common2.TextViewExtensions.setBoldStyle(this.valueView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemCaption);
        }
    }
}
