/*
 * Wires a single FrameLayout root so that a tap calls select() on whatever SelectionListener the
 * binding currently holds. The constructor maps the one view, creates a ClickHandler with source
 * id 1 and calls invalidateAll, which schedules executeBindings to attach that listener.
 * setSelection and setVariable store the listener and request a rebind, but the click path reads
 * the field only at tap time. Every read and write of the dirty flags is guarded by the binding's
 * own monitor.
 */
package app.databinding;

import android.view.View;

import app.callback.ClickHandler;
import selectable.SelectionListener;

public class ClickableFrameBinding extends SelectionBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout frameRoot;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ClickableFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClickableFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Replaces the all-ones starting value with just the full-rebind bit, so the first
        // executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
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

    /**
     * Always false because the super call registered zero observed local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 51 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was set.
        if (51 == variableId) {
            setSelection((SelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(SelectionListener Selection) {
        this.selection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind reattaches the listener; the 0x1 bit from setSelection changes no
        // view because onClick reads selection directly.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frameRoot.setOnClickListener(this.clickListener);
        }
    }
    // Listeners
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // selection != null
        boolean selectionJavaLangObjectNull = false;
        // selection
        SelectionListener selection = this.selection;
        selectionJavaLangObjectNull = (selection) != (null);
        // A null selection makes the tap a no-op.
        if (selectionJavaLangObjectNull) {
            selection.select();
        }
    }
    // dirty flag bits: 0x1 selection, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
