/*
 * Binds a LinearLayout root so that clicking it calls onAction() on the current listener. The
 * constructor maps the root, wraps this binding in a ClickHandler and schedules a full rebind.
 * executeBindings() attaches that handler only when the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;

public class ClickableLinearBinding extends ItemSelectBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    /**
     * Built once in the constructor with this binding as its listener and source id 1, so the same
     * handler is reattached on each full rebind.
     */
    private final View.OnClickListener mCallback26;
    /**
     * Starting at -1 marks every bit dirty until invalidateAll() sets it to 2, the full-rebind bit. Bit 1 is
     * the listener.
     */
    private long dirtyFlags = -1;

    public ClickableLinearBinding(DataBindingComponent _bindingComponent, View _root) {
        // One view is mapped, and slot 0 is the root layout.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableLinearBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        this.mCallback26 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this is always
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 51 is accepted. Any other id returns false.
        if (51 == variableId) {
            this.setListener((jp.miratia.kinarinoapp.view.util.ToolbarLayoutView.ActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(jp.miratia.kinarinoapp.view.util.ToolbarLayoutView.ActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // executeBindings() does not test bit 1. The listener is read at click time, so replacing it needs
            // no rebind.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the bits under the lock means that bits a setter adds during
            // binding are kept for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback26);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        jp.miratia.kinarinoapp.view.util.ToolbarLayoutView.ActionListener listener = this.listener;
        if (listener != null) {
            listener.onAction();
        }
    }
}
