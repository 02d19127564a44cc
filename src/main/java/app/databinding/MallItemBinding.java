/*
 * Binds one search-history row: the query's title goes into a TextView, a tap submits the query
 * and a long press asks to remove it from history. Setters mark one bit each (0x1 label, 0x2
 * handler, 0x4 item), and invalidateAll sets 0x8. executeBindings redraws only what those bits
 * cover. The label and handler bits change no view; both values are read only when a click
 * arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import contents.ContentsHandler;
import app.model.content.SearchQuery;

public class MallItemBinding extends ContentBaseBinding implements ClickHandler.Listener, LongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    private long mDirtyFlags = -1;

    public MallItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root container at index 0 and the title view at index 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private MallItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 are passed back to onClick and onLongClick, but each of these has a single
        // path and ignores the id.
        clickListener = new ClickHandler(this, 1);
        longClickListener = new LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Submits the query together with the current label, which may be null. Nothing happens unless
     * both the handler and the search query are set.
     */
    @Override
    public final void onClick(int id, View view) {
        String label = this.mLabel;
        ContentsHandler presenter = this.mPresenter;
        SearchQuery item = this.mSearchQuery;
        if (presenter != null) {
            if (item != null) {
                presenter.onSearchSubmitted(item.getQuery(), label);
            }
        }
    }
    /**
     * Returns the handler's answer, so the handler decides whether the long press is consumed.
     * With no handler or no query it returns false and the press is not consumed.
     */
    @Override
    public final boolean onLongClick(int id, View view) {
        ContentsHandler presenter = this.mPresenter;
        SearchQuery item = this.mSearchQuery;
        if (presenter != null) {
            if (item != null) {
                return presenter.onConfirmRemoveHistory(item.getQuery());
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setLabel((String) variable);
        }
        else if (51 == variableId) {
            setHandler((ContentsHandler) variable);
        }
        else if (159 == variableId) {
            setItem((SearchQuery) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchQuery item = this.mSearchQuery;
        String title = null;
        // 0xc covers an item change (0x4) and a full refresh (0x8). Example: setItem alone sets
        // 0x4, so the title is rewritten but the listeners are not attached again.
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                title = item.getTitle();
            }
        }
        // The listeners are attached once, on the full refresh that the constructor's
        // invalidateAll requests.
        if ((dirtyFlags & 0x8L) != 0) {
            container.setOnClickListener(clickListener);
            container.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setHandler(ContentsHandler handler) {
        this.mPresenter = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(SearchQuery item) {
        this.mSearchQuery = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
}
