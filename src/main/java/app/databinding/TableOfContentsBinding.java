/*
 * Binds a table-of-contents sheet: a title TextView, a close TextView and a RecyclerView handed to
 * the parent class. setTitle and setItems store into inherited fields and raise dirty bits;
 * executeBindings takes and clears the bits under the lock, sets the title text and, on a full
 * rebind, the close click listener. A tap on the close view goes through ClickHandler to onClick,
 * which calls onClose on whatever listener is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener;

public class TableOfContentsBinding extends TableOfContentsSheetBinding implements ClickHandler.Listener {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = new SparseIntArray();
    
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout containerLayout;
    
    private final android.widget.TextView closeView;
    
    private final android.widget.TextView titleView;

    private final View.OnClickListener closeClickListener;

    // view id mapped to its binding index
    static {
        // Lets mapBindings place the view with this id in slot 3, which the constructor passes to
        // the parent as its RecyclerView.
        VIEW_VALUES.put(R.id.recycler_view_2, 3);
    }

    public TableOfContentsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root layout, 1 title, 2 close view, 3 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_VALUES));
    }
    private TableOfContentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.closeView = (android.widget.TextView) bindings[2];
        this.closeView.setTag(null);
        setRootTag(root);
        this.closeClickListener = new ClickHandler(this, 1);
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
            // 0x4 is the full-rebind bit; 0x1 marks the title and 0x2 the listener.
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
        // BR.title selects the title and id 51 the listener; other ids return false.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setItems((TableOfContentsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * The listener is kept only for clicks, so its bit 0x2 is in no view mask and changes nothing
     * on screen.
     */
    @Override
    public void setItems(TableOfContentsListener Items) {
        this.listAdapter = Items;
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
        java.lang.String title = this.title;

        // Mask 0x5 is title change or full rebind; a null title is passed on as is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeView.setOnClickListener(this.closeClickListener);
        }
    }

    /**
     * sourceId is ignored because close is the only ClickHandler here; a null listener makes the
     * tap do nothing.
     */
    @Override
    public final void onClick(int sourceId , View view) {
        TableOfContentsListener listAdapter = this.listAdapter;
        if (listAdapter != null) {
            listAdapter.onClose();
        }
    }
}
