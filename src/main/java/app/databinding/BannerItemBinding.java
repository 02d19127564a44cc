/*
 * Binds a banner's image into a clickable root and passes clicks on to a delegate. Each setter
 * stores its value in an inherited field, ORs one bit into mDirtyFlags under the lock and requests
 * a rebind. executeBindings() then takes and clears those bits in one step and updates only the
 * views whose bits were set. The constructor maps the two views, creates the click callback and
 * calls invalidateAll(), so the first pass sets every view and attaches the listener. onClick
 * reads listener, banner and trackAction when the click happens, not values saved at bind time.
 */
package app.databinding;

import android.view.View;

/**
 * Binds a banner image inside a clickable root. Dirty bits: 0x1 trackAction, 0x2 index, 0x4
 * banner, 0x8 listener, 0x10 position, 0x20 full rebind requested by invalidateAll().
 */
public class BannerItemBinding extends BannerBaseBinding implements app.callback.ClickHandler.Listener {

    /**
     * Passed to mapBindings as null, so there is neither an include table nor an id lookup table
     * for this layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set. invalidateAll() in the constructor then narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 2 slots, slot 0 the root layout and slot 1 the image,
        // which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none, onFieldChange never receives a
        // field to handle and always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tag used to locate this view during mapping is cleared once the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // mCallback1 must exist before invalidateAll(), because the 0x20 pass attaches it to the root.
        mCallback1 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits; 0x20 alone is enough
                // because every test in executeBindings() (0x26, 0x24, 0x30, 0x20) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings() use, so the flag word is
        // never seen half-updated.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id not listed below returns false and the value is dropped; a value of the wrong type
        // throws ClassCastException on the cast before any field changes.
        boolean variableSet = true;
        if (28 == variableId) {
            setTrackAction((jp.miratia.dto.core.catalyst.CatalystTrackActionDTO) variable);
        }
        else if (44 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (54 == variableId) {
            setBanner((jp.miratia.dto.core.WebViewBannerDTO) variable);
        }
        else if (51 == variableId) {
            setListener((banner.WebViewBannerDelegate) variable);
        }
        else if (101 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * trackAction and listener (bits 0x1 and 0x8) feed no view in executeBindings(). onClick reads them at click
     * time, so setting them only affects later clicks.
     */
    public void setTrackAction(jp.miratia.dto.core.catalyst.CatalystTrackActionDTO TrackAction) {
        this.trackAction = TrackAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules the pass rather than running it at once, so several setters
        // called in a row end in one executeBindings() that sees all their bits.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * setIndex stores into itemHeight. executeBindings() passes that value as the last argument of
     * loadImageWithDpRadius.
     */
    public void setIndex(java.lang.Integer Index) {
        this.itemHeight = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setListener(banner.WebViewBannerDelegate Listener) {
        this.viewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setBanner(jp.miratia.dto.core.WebViewBannerDTO Banner) {
        this.banner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * setPosition stores into itemWidth, which executeBindings() applies as the root's width.
     */
    public void setPosition(java.lang.Integer Position) {
        this.itemWidth = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are copied into locals once, so each click works with one consistent snapshot.
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO trackAction = this.trackAction;
        jp.miratia.dto.core.WebViewBannerDTO banner = this.banner;
        banner.WebViewBannerDelegate listener = this.viewModel;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click does nothing; banner and trackAction are passed even when
        // they are null.
        if (listenerJavaLangObjectNull) {
            listener.onBannerSelected(banner, trackAction);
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
            // Copy and clear happen in one locked step, so a setter that runs after this point
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer index = this.itemHeight;
        jp.miratia.dto.core.WebViewBannerDTO banner = this.banner;
        java.lang.Integer position = this.itemWidth;
        int positionJavaLangObjectNullSafeUnboxPosition2 = 0;
        java.lang.String bannerImageUrl = null;
        float bannerImageSizeRatio = 0f;
        int indexJavaLangObjectNullSafeUnboxIndex2;

        // 0x26 means index, banner or full rebind. Example: only setBanner was called, so
        // dirtyFlags is 0x4, 0x4 & 0x26 is nonzero, the URL is read and the image is reloaded.
        if ((dirtyFlags & 0x26L) != 0) {
                // safeUnbox turns a null Integer into 0.
                indexJavaLangObjectNullSafeUnboxIndex2 = androidx.databinding.ViewDataBinding.safeUnbox(index);
                if (banner != null) {
                    bannerImageUrl = banner.getImageUrl();
                }
                // A change of index alone (0x2) skips this, leaving the ratio at 0f, but the 0x24
                // test below then also skips setAspectRatioWidth, so that 0f is never applied.
                if ((dirtyFlags & 0x24L) != 0 && banner != null) {
                    bannerImageSizeRatio = banner.getImageSizeRatio();
                }
        }
        else {
                // This value is unused in this case, because the image load at the end also
                // requires 0x26.
                indexJavaLangObjectNullSafeUnboxIndex2 = 0;
        }
        // 0x30 means position or full rebind; a null position unboxes to a width of 0.
        if ((dirtyFlags & 0x30L) != 0) {
                positionJavaLangObjectNullSafeUnboxPosition2 = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            app.common2.AlphaAdapters.setWidth(this.mboundView0, positionJavaLangObjectNullSafeUnboxPosition2);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the full rebind attaches the listener; later passes leave the one already set.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.mboundView1, bannerImageSizeRatio);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            app.common2.ImageBindings.loadImageWithDpRadius(this.mboundView1, bannerImageUrl, indexJavaLangObjectNullSafeUnboxIndex2);
        }
    }

}
