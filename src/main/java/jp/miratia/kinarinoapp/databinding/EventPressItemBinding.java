/*
 * Binds one press row from two states and two click handlers. The element state fills the image,
 * title and user name, and the bookmark state picks the icon resource. The handlers receive the
 * row click (id 1), the icon click (id 2) and the icon long click (id 3). Each setter sets its own
 * bit: element 0x1, bookmark 0x2, delegate 0x4, onClick 0x8. invalidateAll sets 0x10.
 * executeBindings updates views only for 0x1, 0x2 and 0x10. The two handler variables are read
 * only inside the callbacks, so replacing one takes effect on the next click without a view
 * update.
 */
package jp.miratia.kinarinoapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

/**
 * Binds a press row: image, title, user name and bookmark icon. The row click and the bookmark
 * icon's click and long click pass the row's state and bookmark state on.
 */
public class EventPressItemBinding extends ViewDataBinding implements ClickHandler.Listener, LongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views are found by binding tags, with none looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    // variables
    @Nullable
    private ReadingListElementViewState mElementViewState;
    @Nullable
    private BookmarkViewState mBookmarkViewState;
    @Nullable
    private ReadingBookmarkButtonDelegate mDelegate;
    @Nullable
    private ReadingListViewDelegate mOnClick;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnLongClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventPressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the image, two texts and the bookmark icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventPressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Id 3 goes to onLongClick, while ids 1 and 2 go to onClick.
        mCallback3 = new LongClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. It attaches the three listeners and, through
                // the 0x11 and 0x12 masks, refreshes every view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for the four declared ids and false for any other. A value of the wrong
        // type for a known id fails its cast.
        boolean variableSet = true;
        if (BR.elementViewState == variableId) {
            setElementViewState((ReadingListElementViewState) variable);
        }
        else if (BR.bookmarkViewState == variableId) {
            setBookmarkViewState((BookmarkViewState) variable);
        }
        else if (BR.delegate == variableId) {
            setDelegate((ReadingBookmarkButtonDelegate) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((ReadingListViewDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setElementViewState(@Nullable ReadingListElementViewState elementViewState) {
        this.mElementViewState = elementViewState;
        synchronized(this) {
            // Bit 0x1 drives the image, title and user name through the 0x11 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.elementViewState);
        super.requestRebind();
    }

    public void setBookmarkViewState(@Nullable BookmarkViewState bookmarkViewState) {
        this.mBookmarkViewState = bookmarkViewState;
        synchronized(this) {
            // Bit 0x2 drives only the bookmark icon through the 0x12 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookmarkViewState);
        super.requestRebind();
    }

    public void setDelegate(@Nullable ReadingBookmarkButtonDelegate delegate) {
        this.mDelegate = delegate;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings. The delegate is read inside the click
            // and long-click callbacks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setOnClick(@Nullable ReadingListViewDelegate onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            // Bit 0x8 also matches no mask. mOnClick is read only when the row is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so a setter called during the pass sets its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadingListElementViewState elementViewState = mElementViewState;
        BookmarkViewState bookmarkViewState = mBookmarkViewState;
        java.lang.String elementViewStateImageUrl = null;
        java.lang.String elementViewStateTitle = null;
        java.lang.String elementViewStateUserName = null;
        // Stays 0 when bookmarkViewState is null. ImageView treats resource 0 as no image, so the
        // icon is cleared.
        int bookmarkViewStateBookmarkIconRes = 0;

        // 0x11 is element 0x1 plus invalidation 0x10. For example, after only setBookmarkViewState
        // the flags are 0x2, and 0x2 & 0x11 is 0, so the text and image properties are neither
        // read nor rewritten.
        if ((dirtyFlags & 0x11L) != 0) {
                if (elementViewState != null) {
                    // read elementViewState.imageUrl
                    elementViewStateImageUrl = elementViewState.getImageUrl();
                    // read elementViewState.title
                    elementViewStateTitle = elementViewState.getTitle();
                    // read elementViewState.userName
                    elementViewStateUserName = elementViewState.getUserName();
                }
        }
        // 0x12 is bookmark 0x2 plus invalidation 0x10. With flags 0x2 this test passes, so only
        // the icon resource is reread.
        if ((dirtyFlags & 0x12L) != 0) {
                if (bookmarkViewState != null) {
                    // read bookmarkViewState.bookmarkIconRes
                    bookmarkViewStateBookmarkIconRes = bookmarkViewState.getBookmarkIconRes();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
            // The icon carries both a click (id 2) and a long click (id 3), while the row root
            // carries only id 1.
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView4.setOnLongClickListener(mCallback3);
        }
        // The same 0x11 test as the reads above, so the three views change together.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            ImageBindings.loadImage(this.mboundView1, elementViewStateImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, elementViewStateTitle);
            TextViewBindingAdapter.setText(this.mboundView3, elementViewStateUserName);
        }
        // The same 0x12 test: the icon is reset whenever the bookmark state is set, even if the
        // resource is unchanged.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.mboundView4.setImageResource(bookmarkViewStateBookmarkIconRes);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both states are needed for either click. A row click with no bookmark state is dropped,
        // even though the row itself only shows element data.
        ReadingListElementViewState elementViewState = mElementViewState;
        BookmarkViewState bookmarkViewState = mBookmarkViewState;
        // A click before the row is fully bound is ignored.
        if (elementViewState == null || bookmarkViewState == null) {
            return;
        }
        // Case 1 is the row and goes to mOnClick; case 2 is the icon and goes to mDelegate. Each
        // handler is null-checked separately, so a missing handler silences only its own click.
        switch(sourceId) {
            case 1: {
                if (mOnClick != null) {
                    mOnClick.onReadingClick(elementViewState, bookmarkViewState);
                }
                break;
            }
            case 2: {
                if (mDelegate != null) {
                    mDelegate.onBookmarkClick(elementViewState, bookmarkViewState);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onLongClick(int sourceId , View callbackArg_0) {
        ReadingBookmarkButtonDelegate delegate = mDelegate;
        // Returning false leaves the long press unconsumed, so the view handles it as if no
        // long-click listener had acted.
        if (delegate == null || mElementViewState == null || mBookmarkViewState == null) {
            return false;
        }
        // The delegate's return value decides whether the long press counts as consumed.
        return delegate.onBookmarkLongClick(mElementViewState, mBookmarkViewState);
    }
    /* flag mapping
        flag 0 (0x1L): elementViewState
        flag 1 (0x2L): bookmarkViewState
        flag 2 (0x4L): delegate
        flag 3 (0x8L): onClick
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
