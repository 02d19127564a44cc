/*
 * Binds a filter's title into a text view inside a clickable frame and passes clicks on to the
 * handler's applyFilter. setFilter and setHandler each store a field, set a dirty bit under the
 * lock and request a rebind. executeBindings() takes and clears the bits, then rewrites the title
 * when the filter bit or a full rebind is pending. The constructor creates the click callback
 * before invalidateAll(), so the first pass attaches it to the root.
 */
package app.databinding;

import android.view.View;

/**
 * A clickable row showing a filter title. Dirty bits: 0x1 filter, 0x2 handler, 0x4 full rebind
 * from invalidateAll().
 */
public class FilterItemBinding2 extends FilterItemBinding implements app.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public FilterItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FilterItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view in slot 1 goes to the superclass, which holds it as textView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so that the 0x4 pass has a listener to attach to the root.
        mCallback1 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both tests in executeBindings()
                // include, so the first pass sets the title and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than these two return false; a value of the wrong type throws on the cast.
        if (54 == variableId) {
            setFilter((jp.miratia.dto.item.FilterDTO) variable);
        }
        else if (51 == variableId) {
            setHandler((jp.miratia.kinarinoapp.view.items.ItemsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler drives no view, so bit 0x2 gates nothing in executeBindings(). onClick reads it at click time.
     */
    public void setHandler(jp.miratia.kinarinoapp.view.items.ItemsView Handler) {
        this.mViewModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setFilter(jp.miratia.dto.item.FilterDTO Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both values are read at click time, so the filter passed is whichever was set last, even
        // if no rebind has run since.
        jp.miratia.dto.item.FilterDTO filter = this.mFilter;
        jp.miratia.kinarinoapp.view.items.ItemsView listener = this.mViewModel;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With a null handler the click does nothing; a null filter is still passed to
        // applyFilter.
        if (listenerJavaLangObjectNull) {
            listener.applyFilter(filter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step keeps any bit set by a later setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterTitle = null;
        jp.miratia.dto.item.FilterDTO filter = this.mFilter;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null filter gives a null title, which clears the text. Example: setFilter
                // alone sets 0x1, 0x1 & 0x5 is nonzero, so the title is read and set.
                filterTitle = ((filter) != (null)) ? (filter.getTitle()) : (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, filterTitle);
        }
    }

}
