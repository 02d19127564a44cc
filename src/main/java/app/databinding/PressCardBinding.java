/*
 * Binds a card whose content is an included tie-up layout with its own child binding. Setters set
 * bits 0x1 for press state, 0x2 for track action, 0x4 for listener and 0x8 for bookmark state, and
 * invalidateAll sets 0x10. executeBindings attaches the click listener and sets the child's flag
 * on invalidate. It passes the press state down when that bit or invalidate is set, then runs the
 * child's bindings. Pending state, invalidation and lifecycle owner are all forwarded to the
 * child. A click reports the press item together with the bookmark and track action.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import presenter.PresenterState;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState;

public class PressCardBinding
        extends PressBaseBinding
        implements ClickHandler.Listener {

    /**
     * Sized for the two mapped views. The static block registers one include on the root view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // The include at root index 0 uses the named tag, fills binding slot 1 and inflates the
        // common tie-up element layout.
        sIncludes.setIncludes(0, new String[] {"common_rich_premium_tie_up_list_element"}, new int[] {1}, new int[] {R.layout.common_rich_premium_tie_up_list_element});
    }
    @NonNull
    private final androidx.cardview.widget.CardView card;
    @NonNull
    private final PressBindingBase premiumTieUp;
    @NonNull
    private final android.view.View.OnClickListener click; 

    private long mDirtyFlags = -1L;

    public PressCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.premiumTieUp = (PressBindingBase) bindings[1];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.premiumTieUp);
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        click = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the child has unapplied changes.
        if (premiumTieUp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so a full rebind refreshes the included layout too.
        premiumTieUp.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        RichPremiumTieUpListElementViewState pressState = mViewState;
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO trackAction = mCatalystTrackAction;
        PresenterState listener = mPresenter;
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = mBookmarkState;

        boolean listenerNull = false;
        boolean pressStateNull = false;

        listenerNull = (listener) != (null);
        pressStateNull = (pressState) != (null);
        // The callback runs only when both the listener and the press state are present. The
        // bookmark state and the track action may still be null when they are passed.
        if (listenerNull && pressStateNull) {


            listener.onPressSelected(pressState.getPressListItem(),
                                            bookmarkState,
                                            trackAction);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        premiumTieUp.setLifecycleOwner(lifecycleOwner);
    }

    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (205 == variableId) {
                setPressState((RichPremiumTieUpListElementViewState) variable);
        }
        else if (28 == variableId) {
                setTrackAction((jp.miratia.dto.core.catalyst.CatalystTrackActionDTO) variable);
        }
        else if (51 == variableId) {
                setListener((PresenterState) variable);
        }
        else if (17 == variableId) {
                setBookmarkState((jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBookmarkState(@Nullable jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState BookmarkState) {
        this.mBookmarkState = BookmarkState;
        synchronized(this) {
            // Bits 0x8, 0x2 and 0x4 have no binding block. These values are read only in onClick
            // when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setTrackAction(@Nullable jp.miratia.dto.core.catalyst.CatalystTrackActionDTO TrackAction) {
        this.mCatalystTrackAction = TrackAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setListener(@Nullable PresenterState Listener) {
        this.mPresenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setPressState(@Nullable RichPremiumTieUpListElementViewState PressState) {
        this.mViewState = PressState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RichPremiumTieUpListElementViewState pressState = mViewState;
        // Done only on a full invalidate, because neither call depends on a variable.
        if ((dirtyFlags & 0x10L) != 0) {

            premiumTieUp.setFlag(true);
            this.card.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Mask 0x11 means the press state changed or a full invalidate. The child receives the
            // state under its setPresenter setter.
            premiumTieUp.setPresenter(pressState);
        }
        // Runs on every pass after the new values are pushed, so the child's views reflect them in
        // the same frame.
        ViewDataBinding.executeBindingsOn(premiumTieUp);
    }
}
