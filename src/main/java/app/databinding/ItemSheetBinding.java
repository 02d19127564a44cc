/*
 * Shows a list sheet that switches between a progress bar, an error layout and the list according
 * to a loading state, and sends two kinds of click to a sheet listener. The setters store the
 * state or listener, set a dirty bit under the lock and request a rebind. executeBindings() takes
 * and clears the bits, derives three visibility flags and applies them. The constructor creates
 * both click callbacks before invalidateAll(), so the first full pass attaches them, and onClick
 * tells them apart by the id each was created with.
 */
package app.databinding;

import android.view.View;

/**
 * Sheet with a title, a list, an error layout and a progress bar. Dirty bits: 0x1 loadingState,
 * 0x2 skuListener, 0x4 full rebind. Bits 0x8 to 0x40 are branch bits set only in the local copy
 * inside executeBindings().
 */
public class ItemSheetBinding extends SkuSheetBinding implements app.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.ProgressBar mboundView5;
    private final android.widget.TextView title;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ItemSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots; slots 2 and 0, the list and the container, go to the
        // superclass and the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Both callbacks must exist before invalidateAll(), whose 0x4 pass attaches them: id 1 to the title
        // and id 2 to mboundView4.
        mCallback2 = new app.callback.ClickHandler(this, 2);
        mCallback1 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x5 test as well, so a full pass recomputes and applies all
                // three visibilities along with the listeners.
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
        // Only ids 100 and 51 are accepted; any other id returns false and leaves the binding
        // unchanged.
        if (100 == variableId) {
            setLoadingState((jp.miratia.component.core.util.loadingview.LoadingViewState) variable);
        }
        else if (51 == variableId) {
            setSkuListener((jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkuListener(jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener SkuListener) {
        this.mSkuListener = SkuListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(jp.miratia.component.core.util.loadingview.LoadingViewState LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both locals read the same field; each case checks its own copy for null, so with no
        // listener neither click does anything.
        jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener skuListener = this.mSkuListener;
        boolean skuListenerJavaLangObjectNull = false;
        jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener skuListener1 = this.mSkuListener;
        boolean skuListenerJavaLangObjectNull1 = false;

        // Ids 1 and 2 are the ones the constructor gave to the title and mboundView4 callbacks;
        // any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                skuListenerJavaLangObjectNull1 = (skuListener1) != (null);
                if (skuListenerJavaLangObjectNull1) {
                    skuListener1.onDismiss();
                }
                break;
            }
            case 2: {
                skuListenerJavaLangObjectNull = (skuListener) != (null);
                if (skuListenerJavaLangObjectNull) {
                    skuListener.onCartCancel();
                }
                break;
            }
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
            // Copy and clear happen in one locked step, so a setter that runs during this pass
            // keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.component.core.util.loadingview.LoadingViewState loadingState = this.mLoadingState;
        boolean loadingStateIsLoading = false;
        boolean loadingStateNotLoading = false;
        boolean loadingStateIsError = false;
        boolean loadingStateNotError = false;
        boolean errorVisible = false;
        boolean listVisible = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null state counts as not loading.
                loadingStateIsLoading = loadingState != null ? loadingState.isLoading() : false;
                loadingStateNotLoading = !loadingStateIsLoading;

            // 0x50 marks the not-loading branch, 0x28 the loading branch
            if ((dirtyFlags & 0x5L) != 0) {
                if(!loadingStateIsLoading) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
        }

        // The test matches on 0x10 or 0x40, but both are set only on the not-loading branch, so
        // isError is read only when the state is not loading.
        if ((dirtyFlags & 0x50L) != 0) {
                loadingStateIsError = loadingState != null ? loadingState.isError() : false;
                // 0x40 is always set together with 0x10 above, so on the not-loading branch this
                // is simply the negation of isError.
                loadingStateNotError = ((dirtyFlags & 0x40L) != 0) ? !loadingStateIsError : false;
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // Example: loading shows the progress bar and hides the error and the list; not
                // loading with isError true shows the error only; not loading with isError false
                // shows the list only; a null state also shows the list.
                errorVisible = loadingStateNotLoading ? loadingStateIsError : false;
                listVisible = loadingStateNotLoading ? loadingStateNotError : false;
        }

        // Listeners are attached only on the full rebind from invalidateAll(), not on every state change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.title.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView3, errorVisible);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView5, loadingStateIsLoading);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.recyclerView, listVisible);
        }
    }

}
