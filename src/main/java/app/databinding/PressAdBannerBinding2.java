/*
 * Binds an ad banner item: a clickable ConstraintLayout root and an ImageView that gets the banner
 * image URL and its width and height. setBanner and setPresenter each set a dirty bit and request
 * a rebind. executeBindings reloads the image only when the banner bit or the setup bit is set. A
 * tap reaches onClick, which reads the current presenter and banner at that moment and passes the
 * banner's url and catalyst to presenter.onSalonLinkClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;

public class PressAdBannerBinding2 extends PressAdBannerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id and nothing is included, so mapBindings fills only slot 0 (the
     * root) and slot 1 (the image).
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public PressAdBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PressAdBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 1);
        // Runs after mCallback4 is created, because the setup pass it requests (bit 0x4) attaches
        // that handler to the root.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * sourceId is not checked, since only one handler exists. If either presenter or banner is
     * null at tap time, the tap does nothing, so a tap before setBanner is dropped.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        jp.miratia.kinarinoapp.view.press.PressDelegate presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // banner
        jp.miratia.dto.pressdetail.PressDetailDTO.AdBanner banner = mAdBanner;
        // banner.url
        java.lang.String bannerUrl = null;
        // banner.catalyst
        jp.miratia.dto.core.catalyst.CatalystTrackActionDTO bannerCatalyst = null;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // banner != null
            boolean bannerJavaLangObjectNull = false;



            bannerJavaLangObjectNull = (banner) != (null);
            if (bannerJavaLangObjectNull) {

                bannerUrl = banner.getUrl();
                bannerCatalyst = banner.getCatalyst();

                presenter.onSalonLinkClick(bannerUrl, bannerCatalyst);
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Dispatches on the raw ids 54 and 51. Any other id leaves the binding unchanged and
            // returns false, and a value of the wrong type throws at the cast.
            if (54 == variableId) {
                setBanner((jp.miratia.dto.pressdetail.PressDetailDTO.AdBanner) variable);
            }
            else if (51 == variableId) {
                setPresenter((jp.miratia.kinarinoapp.view.press.PressDelegate) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2, but no mask in executeBindings tests that bit, so a new presenter changes no
     * view; onClick reads mPresenter directly at tap time.
     */
    public void setPresenter(jp.miratia.kinarinoapp.view.press.PressDelegate Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setBanner(jp.miratia.dto.pressdetail.PressDetailDTO.AdBanner Banner) {
        this.mAdBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // banner
        jp.miratia.dto.pressdetail.PressDetailDTO.AdBanner banner = mAdBanner;
        // banner.imageHeight
        float bannerImageHeight = 0f;
        // banner.imageUrl
        java.lang.String bannerImageUrl = null;
        // banner.imageWidth
        float bannerImageWidth = 0f;

        // Mask 0x5 is the banner bit 0x1 plus the setup bit 0x4. With a null banner, the URL stays
        // null and the width and height stay 0f, and these defaults are still passed to the image
        // view.
        if ((dirtyFlags & 0x5L) != 0) {



                if (banner != null) {
                    // read banner.imageUrl
                    bannerImageUrl = banner.getImageUrl();
                    // read banner.imageHeight
                    bannerImageHeight = banner.getImageHeight();
                    // read banner.imageWidth
                    bannerImageWidth = banner.getImageWidth();
                }
        }
        // Example: after only setBanner the mask is 0x1. Then 0x1 & 0x4 is zero, so the listener
        // is not set again, while 0x1 & 0x5 is nonzero, so the image is reloaded.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindings.loadImage(this.mboundView1, bannerImageUrl);
            ViewExt.setAspectRatio(this.mboundView1, bannerImageWidth, bannerImageHeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
