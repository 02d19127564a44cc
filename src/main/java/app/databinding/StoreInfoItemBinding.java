/*
 * Binds a distributor view state into a clickable frame: the title goes into the text view, and a
 * tap on the frame passes the current view state to the delegate. Each setter marks its own bit
 * and requests a rebind, and executeBindings reads and clears the bits under the lock before
 * setting the text and the listener. The delegate and state are read at click time, not captured
 * at bind time, so swapping either takes effect on the next tap without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of store_info_distributor: the store distributor info, its title, and a tap that hands
 * the view state to the delegate. Dirty bits: 0x1 delegate, 0x2 viewState, 0x4 a full rebind.
 */
public class StoreInfoItemBinding extends ViewDataBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Created once in the constructor with source id 1, and it forwards clicks to onClick on this
     * binding.
     */
    private final View.OnClickListener mCallback;
    @Nullable
    private jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener mDelegate;
    @Nullable
    private jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState mViewState;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public StoreInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StoreInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so it is set by the time the first pass attaches it.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.delegate == variableId) {
            setDelegate((jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            // Bit 0x1 lies outside both masks in executeBindings, so a new delegate changes no
            // view, and onClick reads it directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setViewState(@Nullable jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState viewState = mViewState;
        // Mask 0x6 means a new view state or a full rebind, and a null state sets the text to
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewState != null ? viewState.getTitle() : null);
        }
        // Only a full rebind attaches the listener, since it is the same object every time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener delegate = mDelegate;
        // With no delegate the tap is ignored. When a delegate is set, a null view state is still
        // passed through to it.
        if (delegate != null) {
            delegate.onStoreInfoLoaded(mViewState);
        }
    }
}
