/*
 * Binds a row of two buttons whose clicks reach onClick through ClickHandler instances with source
 * ids 1 and 2. The title and delegate setters store the value, set their dirty bit, notify and
 * request a rebind. executeBindings only acts on the full-invalidation bit 0x4, which attaches
 * both listeners. Both variables are read when a click happens, so a later setTitle or setDelegate
 * takes effect on the next click without touching any view.
 */
package jp.miratia.kinarinoapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.event.EventDelegate;

/**
 * Binds the calendar and share buttons of the event body; each click reports the row's title as
 * the tap area.
 */
public class EventCalendarShareBinding extends ViewDataBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root and both buttons are all found by their binding tags, so no lookup by
     * id is needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    // variables
    @Nullable
    private String mTitle;
    @Nullable
    private EventDelegate mDelegate;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventCalendarShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EventCalendarShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The second argument is the source id passed to onClick: 1 for the first button, which is
        // calendar, and 2 for share.
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidation bit is set. It is the only bit executeBindings tests, and
                // the variables themselves are read at click time.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the title and delegate ids. A value of the wrong type for either
        // id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.delegate == variableId) {
            setDelegate((EventDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x1 is set here but executeBindings never tests it. The new title becomes
            // visible only through the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setDelegate(@Nullable EventDelegate delegate) {
        this.mDelegate = delegate;
        synchronized(this) {
            // Bit 0x2 is likewise unused by executeBindings. The delegate is looked up when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Title and delegate are read at click time, so only the listeners are set here.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        String title = mTitle;
        EventDelegate delegate = mDelegate;
        // A click before both are bound is ignored.
        if (delegate == null || title == null) {
            return;
        }
        // Any source id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                delegate.onCalendarTap(title);
                break;
            }
            case 2: {
                delegate.onShareTap(title);
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): delegate
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
