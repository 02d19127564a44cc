/*
 * Shows one banner image sized by the banner's ratio, and passes a tap on the whole item to
 * TodayCallbacks with the banner's navigation and catalyst values. setItem sets bit 0x1,
 * setActions bit 0x2 and invalidateAll bit 0x4. executeBindings reloads the image and ratio on 0x1
 * or 0x4 and attaches the click listener on 0x4 only. onClick reads both fields at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.mall.TodayBannerViewState;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

@SuppressWarnings({"unchecked","deprecation"})
public class TodayItemBinding3 extends TodayItemBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final ImageView iconView;
    private final View.OnClickListener clickListener;

    // Bits: 0x1 banner, 0x2 callbacks, 0x4 full rebind. All bits are set until invalidateAll
    // replaces them with 4.
    private long dirtyFlags = -1L;
    public TodayItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TodayItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it to the root layout.
        clickListener = new ClickHandler(this, 1);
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
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    // callback impls
    // callback: 1
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // item
        app.model.mall.TodayBannerViewState item = this.mBanner;
        // actions
        jp.miratia.kinarinoapp.view.today.TodayCallbacks actions = this.mCallbacks;

        // A tap does nothing unless both the callbacks and the banner are set. The banner's values
        // are read at tap time, not at bind time.
        if(actions != null) {
            if(item != null) {
                actions.onBannerClick(item.getNavigation(), item.getCatalyst());
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
        // 205 and 51 are the ids that setItem and setActions notify with; any other id returns
        // false.
        if (205 == variableId) {
            setItem((TodayBannerViewState) variable);
        }
        else if (51 == variableId) {
            setActions((TodayCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float item$ImageSizeRatio = 0;
        app.model.mall.TodayBannerViewState item = this.mBanner;
        java.lang.String androidViewViewGONEAndroidViewViewVISIBLEItemImageU = null;

        // With a null banner the URL stays null and the ratio stays 0, and both still go to the
        // view below.
        if ((dirtyFlags & 0x5L) != 0) {

            if(item != null) {
                // read item.imageSizeRatio
                item$ImageSizeRatio = item.getImageSizeRatio();
                // read item.imageUrl
                androidViewViewGONEAndroidViewViewVISIBLEItemImageU = item.getImageUrl();
            }
        }
        // The listener is attached once per full rebind, because it reads the current fields
        // itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        // Example: setActions alone leaves the flags at 0x2. Since 0x2 & 0x5 = 0 and 0x2 & 0x4 =
        // 0, nothing is rebound, and the next tap simply reads the new callbacks.
        if ((dirtyFlags & 0x5L) != 0) {

            app.common2.ImageBindings.loadThumbnail(this.iconView, androidViewViewGONEAndroidViewViewVISIBLEItemImageU);
            app.binding.visibility.ViewExt.setAspectRatioWidth(this.iconView, item$ImageSizeRatio);
        }
    }
    public void setActions(TodayCallbacks actions) {
        this.mCallbacks = actions;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setItem(TodayBannerViewState item) {
        this.mBanner = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
