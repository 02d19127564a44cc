/*
 * Binds a BookmarkViewState and a bookmark listener onto a BookmarkButtonView inside a FrameLayout
 * root. Each setter stores its value, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the mask under the lock and pushes only the values whose
 * bit, or the full-invalidate bit, is set. The bits are 0x1 for the view state, 0x2 for the
 * listener and 0x4 for everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView;
import jp.miratia.kinarinoapp.view.util.BookmarkButtonViewKt;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class BookmarkBinding extends BookmarkBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final FrameLayout container;
    private final BookmarkButtonView bookmarkButton;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public BookmarkBinding(final DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: index 0 is the root FrameLayout and index 1 is the bookmark
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private BookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        // mapBindings found these views by their tags, and clearing the tags afterwards leaves
        // them free.
        this.container.setTag(null);
        this.bookmarkButton = (BookmarkButtonView) bindings[1];
        this.bookmarkButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the mask rather than ORing into it. 0x4 alone falls inside both masks
            // in executeBindings (0x6 and 0x5), so every view update reruns.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState(
                    (BookmarkViewState) variable
            );
        } else if (51 == variableId) {
            setBookmarkListener(
                    (BookmarkButtonView.BookmarkButtonListener) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and zeroed under the lock, so a setter that runs during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookmarkViewState viewState = this.bookmarkState;
        BookmarkButtonView.BookmarkButtonListener bookmarkListener = this.listener;
        // Example: after setBookmarkListener only 0x2 is set. 0x2 & 0x6 = 0x2, so setListeners
        // runs, while 0x2 & 0x5 = 0, so setViewState is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            BookmarkButtonViewKt.setListeners(this.bookmarkButton, bookmarkListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BookmarkButtonViewKt.setViewState(this.bookmarkButton, viewState);
        }
    }

    // setters
    public void setBookmarkListener(BookmarkButtonView.BookmarkButtonListener bookmarkListener) {
        this.listener = bookmarkListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setViewState(BookmarkViewState viewState) {
        this.bookmarkState = viewState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
}
