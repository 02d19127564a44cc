/*
 * Binds a list of decorated text items and a link handler into a single TextView inside a
 * LinearLayout. Setters record a dirty bit and request a rebind; executeBindings later takes and
 * clears those bits under the lock and reapplies only the affected view properties. The
 * constructor invalidates everything, so the first pass also sets the scaled text size.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import app.link.TextLinkDelegate;

public class ItemListBinding2 extends ItemListBinding {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = null;
    
    /**
     * Bit 0x1 marks items changed, 0x2 the handler, 0x4 a full rebind; read and written only under
     * this object's monitor.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout container;
    
    private final android.widget.TextView textView;

    public ItemListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two tagged views into an array: index 0 is the container, index
        // 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_VALUES));
    }
    private ItemListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 15 selects the items and id 51 the handler; any other id returns false and changes
        // nothing.
        if (15 == variableId) {
            setItems((List) variable);
        }
        else if (51 == variableId) {
            setHandler((TextLinkDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into the inherited items field; the dirty bit is set before the rebind request so
     * executeBindings sees it.
     */
    public void setItems(List Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHandler(TextLinkDelegate Handler) {
        this.listViewModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List items = this.items;
        TextLinkDelegate listViewModel = this.listViewModel;

        // Text size is applied only on a full rebind (flags 0x4), not when only items (0x1)
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewExtensions.setScaledTextSize(this.textView, 15f);
        }
        // Mask 0x7 covers items, handler and full rebind, so a change to either input re-renders
        // the text with both current values.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewExtensions.setDecoratedTexts(this.textView, items, listViewModel);
        }
    }
}
