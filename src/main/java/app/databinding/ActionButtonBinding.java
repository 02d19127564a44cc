/*
 * Binds a section button view state and a click delegate to a FrameLayout that holds one
 * AppCompatButton. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings then copies the item's text onto the button; on a full rebind it also fixes the
 * text size and attaches the single click callback. The callback reads the item and the delegate
 * when the button is tapped and passes the item's URL and catalyst to the delegate, so swapping
 * the delegate needs no view update. The setters and the rebind pass share the dirty bits under
 * the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import body.BodyButtonDelegate;
import app.callback.ClickHandler;
import app.model.content.SectionBodyButtonViewState;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionButtonBinding extends ViewModelBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback205;

    public ActionButtonBinding(@Nullable DataBindingComponent renderSet, @NonNull View view) {
        // Two bound views are mapped from the inflated layout. Index 0 is the root FrameLayout and
        // index 1 is the button. No included layouts or id-only views are used, so both lookup
        // tables are null.
        this(renderSet, view, ViewDataBinding.mapBindings(renderSet, view, 2, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent renderSet, View view, Object[] bindings) {
        super(renderSet, view, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag drops the marker the view was located by during mapping; the button
        // below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // listeners
        mCallback205 = new ClickHandler(this, 1);
        // The click callback created above carries source id 1, which onClick never consults
        // because there is only one callback. The constructor ends with a full rebind, so the
        // first pass applies text size, listener and text together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. Every mask in executeBindings includes it, so each
                // step runs on that pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; executeBindings clears all
            // bits when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable ids 205 and 51 are accepted. Any other id returns false, so the caller can
        // tell that the variable was not applied.
        boolean variableSet = true;
        if (205 == variableId) {
            setItem((SectionBodyButtonViewState) variable);
        }
        else if (51 == variableId) {
            setActionListener((BodyButtonDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SectionBodyButtonViewState Item) {
        this.section = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reload the item text. It is ORed in, so bits already
            // pending are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    public void setActionListener(@Nullable BodyButtonDelegate ActionListener) {
        this.uiState = ActionListener;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, because onClick reads the delegate at
            // tap time. The bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during the pass
            // therefore leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionBodyButtonViewState item = section;

        java.lang.String itemText = null;

        // Mask 0x5 means the item changed or a full rebind is running. With a null item, itemText
        // stays null and null is passed to setText.
        if ((dirtyFlags & 0x5L) != 0) {
        if (item != null) {
            // read item.text
            itemText = item.getText();
        }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Text size and the click listener depend on no variable, so they are applied only
            // when the full-rebind bit is set.
            TextViewExtensions.setScaledTextSize(this.mboundView1, 14f);
            this.mboundView1.setOnClickListener(mCallback205);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemText);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        SectionBodyButtonViewState item = section;
        BodyButtonDelegate actionListener = uiState;

        // A tap that comes before both the item and the delegate are set does nothing.
        if (actionListener != null && item != null) {
            actionListener.onButtonClick(item.getUrl(), item.getCatalyst());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): actionListener
        flag 2 (0x4L): null
    flag mapping end*/
}
